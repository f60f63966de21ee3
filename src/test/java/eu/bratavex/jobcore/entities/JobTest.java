/*
 * Checks that a Job built with the no-argument constructor reports NOT_FOUND state and zero
 * progress.
 */
package eu.bratavex.jobcore.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JobTest {

  @Test
  void newJobStartsNotFoundWithNoProgress() {
    JobStatus status = new Job().getStatus();
    assertEquals(JobStatus.State.NOT_FOUND, status.getState());
    assertEquals(0.0, status.getProgress());
  }
}
