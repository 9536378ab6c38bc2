/*
 * Base URLs that request paths are appended to; ApiClient.getHost returns OFFICIAL_HOST unless the
 * api.host system property overrides it.
 */
package cn.org.dalsaren.app.http;

/**
 * 用于存放HOST或IP地址
 */
public class HostConfig {
    public static final String OFFICIAL_HOST = "https://api.app.example/service_api/";
    public static final String TEST_HOST = "http://test-api.app.example/service_api/";
}
