/*
 * Declares a job request type that carries no fields or methods.
 */
package eu.bratavex.jobcore.entities;

public class JobRequest {
}
