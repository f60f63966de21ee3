/*
 * Holds one job's request, status and handler as a mutable bean, so any part can be set after
 * construction.
 */
package eu.bratavex.jobcore.entities;

import eu.bratavex.jobcore.handler.JobHandler;

public class Job {

  private JobRequest request;
  private JobStatus status;
  private JobHandler handler;

  public Job() {
    // A no-argument job reports NOT_FOUND with 0.0, and its request and handler stay null until
    // set.
    status = new JobStatus(JobStatus.State.NOT_FOUND, 0.0);
  }

  public Job(JobRequest request, JobStatus status, JobHandler handler) {
    this.request = request;
    this.status = status;
    this.handler = handler;
  }

  public JobRequest getRequest() {
    return request;
  }

  public void setRequest(JobRequest request) {
    this.request = request;
  }

  public JobStatus getStatus() {
    return status;
  }

  public void setStatus(JobStatus status) {
    this.status = status;
  }

  public JobHandler getHandler() {
    return handler;
  }

  public void setHandler(JobHandler handler) {
    this.handler = handler;
  }
}
