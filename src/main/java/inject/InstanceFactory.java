package inject;

/**
 * Marks the presenter factories; each builds its instance through a static create().
 */
public interface InstanceFactory {
}
