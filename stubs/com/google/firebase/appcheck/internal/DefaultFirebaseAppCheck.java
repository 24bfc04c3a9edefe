// Stands in for Firebase App Check (not served): taskResult is the continuation that hands on a
// token task's result; a failed task fails the continuation with its error.
package com.google.firebase.appcheck.internal;

import com.google.android.gms.tasks.Task;

public class DefaultFirebaseAppCheck {
    public static Object taskResult(Task task) {
        return task.getResult();
    }
}
