/*
 * Tests MongoConnection against an in-memory MongoDB server shared by the whole class and shut
 * down after all tests. Each connection is an anonymous subclass whose Mongo settings are assigned
 * directly.
 */
package eu.bratavex.jobcore.mongo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mongodb.MongoSecurityException;
import com.mongodb.client.MongoClient;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class MongoConnectionTest {

  private static final MongoServer SERVER = new MongoServer(new MemoryBackend());
  /**
   * SERVER must be initialised before this line, since bind() supplies the port every connection
   * uses.
   */
  private static final int PORT = SERVER.bind().getPort();
  private static final Document PING = new Document("ping", 1);

  @AfterAll
  static void stop() {
    SERVER.shutdown();
  }

  private static MongoConnection connection(String username, String password) {
    MongoConnection connection = new MongoConnection() {};
    connection.mongo = new Mongo("localhost", PORT, "jobs", username, password);
    return connection;
  }

  @Test
  void usesConfiguredDatabaseAndCredentialsOnlyWhenBothAreSet() {
    // With the password missing, no credential is sent, so the ping to the unauthenticated server
    // succeeds.
    MongoConnection connection = connection("user", null);
    try (MongoClient client = connection.getMongoClient()) {
      assertEquals("jobs", connection.mongoDatabaseFactory(client).getMongoDatabase().getName());
      assertEquals("jobs", connection.getMongoTemplate(client).getDb().getName());
      assertEquals(1.0, client.getDatabase("jobs").runCommand(PING).get("ok", Number.class).doubleValue());
    }
    try (MongoClient client = connection("user", "secret").getMongoClient()) {
      // With both values set, the client authenticates and the server rejects it; the credential's
      // source is the configured database.
      MongoSecurityException e = assertThrows(MongoSecurityException.class, () -> client.getDatabase("jobs").runCommand(PING));
      assertEquals("jobs", e.getCredential().getSource());
    }
  }
}
