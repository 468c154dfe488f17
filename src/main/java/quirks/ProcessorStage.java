/*
 * One image processing step that may throw any Exception.
 */
package quirks;

public interface ProcessorStage {
    Object processImageProxy(Object request) throws Exception;
}
