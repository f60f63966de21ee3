/*
 * Holds an immutable job state and numeric progress; the State enum defines only NOT_FOUND, which
 * a new Job reports with 0.0 progress.
 */
package eu.bratavex.jobcore.entities;

public class JobStatus {

  public enum State {
    NOT_FOUND
  }

  private final State state;
  private final double progress;

  public JobStatus(State state, double progress) {
    this.state = state;
    this.progress = progress;
  }

  public State getState() {
    return state;
  }

  public double getProgress() {
    return progress;
  }
}
