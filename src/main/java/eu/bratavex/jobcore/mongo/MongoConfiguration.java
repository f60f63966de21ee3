/*
 * Enables Mongo auditing and repository proxies, and exposes a default mapping context bean.
 */
package eu.bratavex.jobcore.mongo;

import org.springframework.context.annotation.Bean;
import org.springframework.data.mongodb.config.EnableMongoAuditing;
import org.springframework.data.mongodb.core.mapping.MongoMappingContext;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

/**
 * Repositories are scanned across all of eu.bratavex.jobcore, not just this package.
 */
@EnableMongoAuditing
@EnableMongoRepositories(basePackages = {"eu.bratavex.jobcore"})
public class MongoConfiguration {

    // A plain MongoMappingContext with no custom settings, the kind of context that
    // mappingMongoConverter takes.
    @Bean
    public MongoMappingContext mongoMappingContext() {
        return new MongoMappingContext();
    }

}
