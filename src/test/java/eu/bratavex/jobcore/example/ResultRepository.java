/*
 * Spring Data CRUD repository for Example results, keyed by the string job ID.
 */
package eu.bratavex.jobcore.example;

import org.springframework.data.repository.CrudRepository;

public interface ResultRepository extends CrudRepository<Example.Result, String> {
}
