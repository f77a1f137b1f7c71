package net.fabricmc.fabric.api.event;

/**
 * Stand-in for Fabric API: an event holds its listeners in registration order; invoker() calls
 * them the way the event's own type says (e.g. the first non-PASS result wins).
 */
public abstract class Event<T> {
    protected volatile T invoker;

    public final T invoker() { return invoker; }

    public abstract void register(T listener);
}
