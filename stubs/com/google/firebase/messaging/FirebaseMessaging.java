// Stand-in for Firebase Cloud Messaging (not served by any registry): hands out this install's
// token and keeps the topics it is subscribed to, so that a run can read them back; no server.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class FirebaseMessaging {
  private static FirebaseMessaging instance;

  public final String installToken = UUID.randomUUID().toString();
  public final Set<String> topics = new LinkedHashSet<>();

  private FirebaseMessaging() {}

  public static synchronized FirebaseMessaging getInstance() {
    if (instance == null) {
      instance = new FirebaseMessaging();
    }
    return instance;
  }

  public Task<String> getToken() {
    return Tasks.forResult(installToken);
  }

  public synchronized Task<Void> subscribeToTopic(String topic) {
    topics.add(topic);
    return Tasks.forResult(null);
  }
}
