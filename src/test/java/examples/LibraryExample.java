package examples;

import android.app.Activity;
import android.content.Context;

import com.prilatec.server.MediationServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The library example: runs the parts the app does not start. It starts the stand-in mediation server on a
 * free port of this machine and points the manifest setting at it, then loads native and template ads,
 * resolves VAST documents, uploads a log batch, injects the OM script, and prints T-Ad and Criteo configs.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpServer server = MediationServer.start(0, new File("stubs/zones.properties"));
        try {
            Context app = RuntimeEnvironment.getApplication();
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                    .putString("com.prilatec.sdk.SERVER", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            System.out.println("--- native ads");
            NativeExample.run(activity);
        } finally {
            server.stop(0);
        }
        System.out.println("--- video SDK");
        VideoExample.run(activity);
        System.out.println("--- T-Ad and Criteo");
        TadCriteoExample.run(activity);
    }
}
