package eu.bratavex.jobcore.mongo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mongodb.MongoSecurityException;
import com.mongodb.client.MongoClient;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MongoConnectionTest {

  private static final Document PING = new Document("ping", 1);
  private static MongoServer server;

  @BeforeAll
  static void start() {
    server = new MongoServer(new MemoryBackend());
    server.bind("localhost", 0);
  }

  @AfterAll
  static void stop() {
    server.shutdown();
  }

  private static MongoConnection connection(String username, String password) {
    MongoConnection connection = new MongoConnection() {};
    connection.mongo = new Mongo("localhost", server.getLocalAddress().getPort(), "jobs", username, password);
    return connection;
  }

  @Test
  void templateAndFactoryUseConfiguredDatabase() {
    MongoConnection connection = connection(null, null);
    try (MongoClient client = connection.getMongoClient()) {
      connection.getMongoTemplate(client).save(new Document("_id", "a1"), "results");
      assertEquals(1, client.getDatabase("jobs").getCollection("results").countDocuments(new Document("_id", "a1")));
      assertEquals("jobs", connection.mongoDatabaseFactory(client).getMongoDatabase().getName());
    }
  }

  @Test
  void credentialsOnlyWhenUsernameAndPasswordAreSet() {
    try (MongoClient client = connection("user", null).getMongoClient()) {
      assertEquals(1.0, client.getDatabase("jobs").runCommand(PING).get("ok", Number.class).doubleValue());
    }
    try (MongoClient client = connection("user", "secret").getMongoClient()) {
      MongoSecurityException e = assertThrows(MongoSecurityException.class, () -> client.getDatabase("jobs").runCommand(PING));
      assertEquals("jobs", e.getCredential().getSource());
    }
  }
}
