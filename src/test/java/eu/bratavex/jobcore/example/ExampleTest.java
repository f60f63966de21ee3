/*
 * Starts the Example context, runs its handler on job ID "a1" and reads the stored Result back. It
 * checks for the upper-cased value "A1" and that auditing filled the modification date the handler
 * left null.
 */
package eu.bratavex.jobcore.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import eu.bratavex.jobcore.entities.Job;
import eu.bratavex.jobcore.handler.JobHandler;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class ExampleTest {

  @Test
  void handlerStoresAuditedResultThroughScannedRepository() {
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Example.class)) {
      context.getBean(JobHandler.class).runJob("a1", new Job());
      Example.Result result = context.getBean(ResultRepository.class).findById("a1").orElseThrow();
      assertEquals("A1", result.value());
      assertNotNull(result.modified());
    }
  }
}
