/*
 * Shows a toolbar and a button that opens CaptureSignatureScreen for a result. When that screen
 * returns RESULT_OK with a "status" extra equal to "done", ignoring case, a toast reports success
 * along with the returned "path".
 */
package com.mirorix.cypress.android.reciever;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.addnote.CaptureSignatureScreen;

public class RecieverScreen extends AppCompatActivity {

    /**
     * This request code tags the signature launch so onActivityResult can recognise its reply.
     */
    private final int SIGNATURE_ACTIVITY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reciever_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Button signButton = (Button) findViewById(R.id.get_sign);
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecieverScreen.this, CaptureSignatureScreen.class);
                startActivityForResult(intent,SIGNATURE_ACTIVITY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the signature request code is handled; results for any other code are ignored.
        switch(requestCode) {
            case (SIGNATURE_ACTIVITY) :

                if (resultCode == Activity.RESULT_OK) {

                    Bundle bundle = data.getExtras();

                    String status  = bundle.getString("status");
                    if(status.equalsIgnoreCase("done")){
                        Toast toast = Toast.makeText(RecieverScreen.this, "Signature capture successful! + " + bundle.getString("path"), Toast.LENGTH_SHORT);
                        // Places the toast at the top of the screen with horizontal and vertical
                        // offsets of 105 and 50.
                        toast.setGravity(Gravity.TOP, 105, 50);
                        toast.show();
                    }
                }
        }
    }
}
