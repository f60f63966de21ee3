/*
 * Describes one kind of job and runs a Job under a given ID.
 */
package eu.bratavex.jobcore.handler;

import eu.bratavex.jobcore.entities.Job;

public interface JobHandler {

  String getType();

  String getIDField();

  Class<?> getResultClass();

  void runJob(String jobID, Job job);
}
