package com.dalvorio.app.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalvorio.app.R;
import com.dalvorio.app.main.utils.OppCodeClass;
import com.dalvorio.app.main.utils.ZemSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher: asks once for the user name and password, then loads the operator config and
 * opens MainActivity.
 */
public class WelcomeActivity extends AppCompatActivity {
    /**
     * Key of the API requests, the config's eee
     */
    public static String encKey = "";

    ZemSettings settings;
    View signInForm;
    EditText edUserName;
    EditText edPassword;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        settings = new ZemSettings(this);

        signInForm = findViewById(R.id.signInForm);
        edUserName = (EditText) findViewById(R.id.edUserName);
        edPassword = (EditText) findViewById(R.id.edPassword);
        progress = (ProgressBar) findViewById(R.id.progress);
        findViewById(R.id.btnSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        if (settings.isAccountCreated()) {
            loadConfig();
        } else {
            signInForm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the user name and password of the form; an empty field stores nothing.
     */
    void signIn() {
        String user = edUserName.getText().toString().trim();
        String pass = edPassword.getText().toString();
        if (user.isEmpty() || pass.isEmpty()) {
            Toast.makeText(this, R.string.sign_in_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        settings.setSipUser(user);
        settings.setSipPass(pass);
        settings.setIsAccountCreated(true);
        settings.save();
        signInForm.setVisibility(View.GONE);
        loadConfig();
    }

    /**
     * Loads the operator config off the main thread, takes its key and opens MainActivity;
     * a result other than "Success" is shown.
     */
    void loadConfig() {
        progress.setVisibility(View.VISIBLE);
        OppCodeClass.loadData(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        encKey = settings.getEncryptionKey();
                        if (!result.equals("Success")) {
                            Toast.makeText(WelcomeActivity.this, result, Toast.LENGTH_LONG).show();
                        }
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                    }
                });
    }
}
