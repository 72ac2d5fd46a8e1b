package com.dalvorio.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dalvorio.app.main.activity.WelcomeActivity;
import com.dalvorio.app.main.utils.OppCodeClass;
import com.dalvorio.app.main.utils.ZemSettings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import operator.OperatorServer;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the operator's stand-in server on a free port of 127.0.0.1 with a copy of stubs/operator/data,
 * and points the app's config URL at it.
 */
public class OperatorStandIn extends TemporaryFolder {
    public OperatorServer server;

    @Override
    protected void before() throws Throwable {
        super.before();
        for (File file : new File("stubs/operator/data").listFiles()) {
            Files.copy(file.toPath(), new File(getRoot(), file.getName()).toPath());
        }
        server = new OperatorServer(0, getRoot());
        server.start();
        ZemSettings settings = new ZemSettings(RuntimeEnvironment.getApplication());
        settings.setConfigUrl("http://127.0.0.1:" + server.getPort() + OperatorServer.CONFIG_PATH + "?ap=20187");
        settings.save();
    }

    @Override
    protected void after() {
        server.stop();
        super.after();
    }

    /** Stores an account and loads the config through the app, as the welcome screen does. */
    public void signIn(String user, String pass) {
        Context context = RuntimeEnvironment.getApplication();
        ZemSettings settings = new ZemSettings(context);
        settings.setSipUser(user);
        settings.setSipPass(pass);
        settings.save();
        assertEquals("Success", OppCodeClass.loadData(context).blockingFirst());
        WelcomeActivity.encKey = settings.getEncryptionKey();
    }

    /** The data lines (no comments) of a file of the server's data folder; none if it is missing. */
    public List<String> rows(String name) throws IOException {
        List<String> rows = new ArrayList<>();
        File file = new File(getRoot(), name);
        if (file.exists()) {
            for (String line : Files.readAllLines(file.toPath())) {
                if (!line.startsWith("#")) {
                    rows.add(line);
                }
            }
        }
        return rows;
    }
}
