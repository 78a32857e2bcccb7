/*
 * Bundles a TimeSource and an EventScheduler into one immutable holder.
 */
package unnamed;

public final class SchedulerComponent {
  public final TimeSource time;
  public final EventScheduler scheduler;

  public SchedulerComponent(TimeSource time, EventScheduler scheduler) {
    this.time = time;
    this.scheduler = scheduler;
  }
}
