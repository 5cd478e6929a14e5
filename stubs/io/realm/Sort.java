/* Stand-in for Realm Java (io.realm): served by a registry, but its native store cannot run on a JVM host. Own code
 * written from this app's callers. Sort order of a query. */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
