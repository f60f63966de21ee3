/*
 * Builds a Mongo client, database factory, template and converter from the settings in the
 * protected field mongo. A subclass must assign mongo before calling anything, since every method
 * except mappingMongoConverter reads it. A client from getMongoClient feeds mongoDatabaseFactory
 * or getMongoTemplate, and the factory in turn feeds mappingMongoConverter.
 */
package eu.bratavex.jobcore.mongo;

import com.mongodb.MongoClientSettings;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.connection.ClusterSettings;

import java.util.Collections;

import org.springframework.data.mongodb.MongoDatabaseFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.SimpleMongoClientDatabaseFactory;
import org.springframework.data.mongodb.core.convert.DbRefResolver;
import org.springframework.data.mongodb.core.convert.DefaultDbRefResolver;
import org.springframework.data.mongodb.core.convert.MappingMongoConverter;
import org.springframework.data.mongodb.core.mapping.MongoMappingContext;

public abstract class MongoConnection {

  protected Mongo mongo;

  protected MongoDatabaseFactory mongoDatabaseFactory(MongoClient mongoClient) {
    return new SimpleMongoClientDatabaseFactory(mongoClient, mongo.getDatabase());
  }

  protected MappingMongoConverter mappingMongoConverter(
      MongoDatabaseFactory mongoDatabaseFactory, MongoMappingContext mappingContext) {
    DbRefResolver dbRefResolver = new DefaultDbRefResolver(mongoDatabaseFactory);
    return new MappingMongoConverter(dbRefResolver, mappingContext);
  }

  protected MongoTemplate getMongoTemplate(MongoClient client) {
    return new MongoTemplate(client, mongo.getDatabase());
  }

  protected MongoClient getMongoClient() {

    // The cluster gets exactly one server address, built from mongo's host and port.
    MongoClientSettings.Builder builder = MongoClientSettings.builder()
        .applyToClusterSettings(
            (ClusterSettings.Builder b) -> b.hosts(Collections.singletonList(new ServerAddress(mongo.getHost(), mongo.getPort()))));

    // credentials are only applied when both username and password are configured
    if (mongo.getUsername() != null && mongo.getPassword() != null) {
      // The authentication source is the configured database itself, so the user must be defined
      // in that database.
      MongoCredential credential = MongoCredential
          .createCredential(
              mongo.getUsername(),
              mongo.getDatabase(),
              mongo.getPassword().toCharArray());
      builder.credential(
          credential);
    }

    // Each call opens a new client, which the caller owns and should close.
    return MongoClients.create(builder.build());
  }
}
