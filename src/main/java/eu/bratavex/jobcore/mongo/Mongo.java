/*
 * Immutable holder for MongoDB connection settings (host, port, database name and credentials),
 * set once in the constructor and read by MongoConnection.
 */
package eu.bratavex.jobcore.mongo;

public class Mongo {

  private final String host;
  private final int port;
  private final String database;
  /**
   * May be null; the connection tests show credentials are applied only when both username and
   * password are non-null.
   */
  private final String username;
  private final String password;

  public Mongo(String host, int port, String database, String username, String password) {
    this.host = host;
    this.port = port;
    this.database = database;
    this.username = username;
    this.password = password;
  }

  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public String getDatabase() {
    return database;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }
}
