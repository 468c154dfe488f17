/*
 * A task with a single run method taking and returning nothing.
 */
package packets;

public interface Runner {
    void run();
}
