/*
 * Wires a runnable jobcore demonstration into a Spring context backed by an in-memory MongoDB
 * server. Creating the MongoClient bean binds that server and fills the inherited mongo settings
 * before getMongoClient reads them. The MongoTemplate is built from that client with inherited
 * factory and converter helpers. An upper-case JobHandler saves each job ID's upper-cased form as
 * a Result through ResultRepository, and main runs the handler once per argument, then prints
 * every stored result.
 */
package eu.bratavex.jobcore.example;

import com.mongodb.client.MongoClient;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import eu.bratavex.jobcore.entities.Job;
import eu.bratavex.jobcore.entities.JobRequest;
import eu.bratavex.jobcore.handler.JobHandler;
import eu.bratavex.jobcore.mongo.Mongo;
import eu.bratavex.jobcore.mongo.MongoConfiguration;
import eu.bratavex.jobcore.mongo.MongoConnection;
import java.util.Date;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.mongodb.MongoDatabaseFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.mapping.MongoMappingContext;

/**
 * A caller's part of jobcore; mongo-java-server stands in for MongoDB on a free localhost port.
 */
@Configuration
@Import(MongoConfiguration.class)
public class Example extends MongoConnection {

  @Bean
  public MongoServer mongoServer() {
    return new MongoServer(new MemoryBackend());
  }

  @Bean
  public MongoClient mongoClient(MongoServer server) {
    // The mongo field must be assigned before getMongoClient reads it; the port comes from binding
    // the server, and null username and password leave the client without credentials.
    mongo = new Mongo("localhost", server.bind().getPort(), "jobs", null, null);
    return getMongoClient();
  }

  @Bean
  public MongoTemplate mongoTemplate(MongoClient client, MongoMappingContext context) {
    MongoDatabaseFactory factory = mongoDatabaseFactory(client);
    return new MongoTemplate(factory, mappingMongoConverter(factory, context));
  }

  @Bean
  public JobHandler handler(ResultRepository repository) {
    return new JobHandler() {

      public String getType() {
        return "upper-case";
      }

      public String getIDField() {
        return "jobID";
      }

      public Class<?> getResultClass() {
        return Result.class;
      }

      public void runJob(String jobID, Job job) {
        // Modified is passed as null and filled on save by @LastModifiedDate auditing. Because
        // jobID is the @Id, running "a1" twice overwrites one document holding "A1".
        repository.save(new Result(jobID, jobID.toUpperCase(), null));
      }
    };
  }

  public record Result(@Id String jobID, String value, @LastModifiedDate Date modified) {
  }

  public static void main(String[] args) {
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Example.class)) {
      for (String id : args) {
        // Each job gets a fresh request, a new Job's default status and the single JobHandler
        // bean; getBean by type fails if several handlers exist.
        Job job = new Job(new JobRequest(), new Job().getStatus(), context.getBean(JobHandler.class));
        job.getHandler().runJob(id, job);
      }
      // Runs after all arguments are handled; with arguments "a" and "b" it prints two Results
      // holding "A" and "B".
      context.getBean(ResultRepository.class).findAll().forEach(System.out::println);
    }
  }
}
