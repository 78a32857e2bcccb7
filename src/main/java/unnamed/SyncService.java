/*
 * Immutable holder of an ApiClient, a requests stream and an events stream, ClientSettings and a
 * TaskScheduler, all set once in the constructor.
 */
package unnamed;

public final class SyncService {
  public final ApiClient client;
  public final Stream requests;
  public final Stream events;
  public final ClientSettings settings;
  public final TaskScheduler scheduler;

  public SyncService(ApiClient client, Stream requests, Stream events, ClientSettings settings, TaskScheduler scheduler) {
    this.client = client;
    this.requests = requests;
    this.events = events;
    this.settings = settings;
    this.scheduler = scheduler;
  }
}
