// Stands in for firebase-common's FirebaseCommonRegistrar: the app calls its version helpers (the
// target SDK, minimum SDK, device model and installer), which the served jar keeps private.
// FirebaseApp loads it; it registers the platform values that Firebase reports, read through the
// app's merged extractor (MultiTaskHandler).
package com.google.firebase;

import android.content.Context;
import android.os.Build;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.Arrays;
import java.util.List;

import unnamed.MultiTaskHandler;

public class FirebaseCommonRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Arrays.asList(
                LibraryVersionComponent.fromContext("android-target-sdk", new MultiTaskHandler(0)),
                LibraryVersionComponent.fromContext("android-min-sdk", new MultiTaskHandler(25)),
                LibraryVersionComponent.fromContext("device-model", new MultiTaskHandler(26)),
                LibraryVersionComponent.fromContext("android-installer", new MultiTaskHandler(27)));
    }

    /** The app's target SDK. */
    public static String targetSdk(Context context) {
        return String.valueOf(context.getApplicationInfo().targetSdkVersion);
    }

    /** The app's minimum SDK. */
    public static String minSdk(Context context) {
        return String.valueOf(context.getApplicationInfo().minSdkVersion);
    }

    /** The device's model. */
    public static String deviceModel(Context context) {
        return Build.MODEL;
    }

    /** The package that installed the app, "" when none did. */
    public static String installerPackage(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
