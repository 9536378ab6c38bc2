package com.mob;

import android.app.Application;

/**
 * Stand-in for the Mob SDK's application class (a sign-in and share service that can't be had
 * here). The real one initialises the SDK; this one is a plain Application.
 */
public class MobApplication extends Application {
}
