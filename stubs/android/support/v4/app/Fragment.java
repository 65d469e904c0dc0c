/*
 * Stand-in for the support library's Fragment (not served by the registries here): the
 * framework fragment, so that an activity hosts it with its own fragment manager.
 */
package android.support.v4.app;

/**
 * Extends the framework Fragment; the support Fragment extends Object.
 */
public class Fragment extends android.app.Fragment {
}
