/*
 * Runs shell commands on the device. RootCommand writes a single command to an su process and
 * waits for its exit code, while setPermission starts chmod 777 on a path without waiting for it.
 */
package cn.org.dalsaren.app.util;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

public class SystemManager {

    /**
     * @param command 以root身份执行的linux命令，返回进程退出码，出现异常时返回-1
     */
    public static int RootCommand(String command) {
        Process p = null;
        DataOutputStream os = null;
        int exitCode = -1;
        try {
            // The command and then "exit" go to su's standard input. The stream is still open when
            // waitFor is called, so without the exit line the shell would keep reading and waitFor
            // would not return.
            p = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(p.getOutputStream());
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            // The returned code is the shell's exit status; any exception along the way, including
            // when su cannot be started, yields -1 instead.
            exitCode = p.waitFor();
            Log.d("SystemManager", "i:" + exitCode);
        } catch (Exception e) {
            Log.d("SystemManager", "" + e.getMessage());
            exitCode = -1;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                p.destroy();
            } catch (Exception e) {
            }
        }
        return exitCode;
    }

    /**
     * 设置文件读写权限
     *
     * @param filePath 777 -rwxrwxrwx
     */
    public static void setPermission(String filePath) {
        String command = "chmod 777 " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            // exec returns at once and the process is never waited for, so a failed chmod goes
            // unseen; only an IOException while starting it is caught.
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
