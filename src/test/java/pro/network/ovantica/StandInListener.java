package pro.network.ovantica;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import standin.StoreServer;

/**
 * Surefire's run listener: before any test class loads the app's config, starts the stand-in
 * server on this machine and points the ovantica.server setting at it.
 */
public class StandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        System.setProperty("ovantica.server", StoreServer.start(0).url());
    }
}
