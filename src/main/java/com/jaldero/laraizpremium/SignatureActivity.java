/*
 * Records a drawn signature and saves it as a JPEG in the app's private files directory. It then
 * stores the file's absolute path under "firma" in shared preferences and closes. "firma" is reset
 * to an empty string when the screen opens, so a cancelled screen leaves it empty instead of
 * holding an earlier path.
 */
package com.jaldero.laraizpremium;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.Utils.ValidateToastMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class SignatureActivity extends AppCompatActivity {

    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;

    @BindView(R.id.bt_cancel)
    Button btCancel;

    @BindView(R.id.bt_aceptar)
    Button btAceptar;

    private String numPedido;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);

        setTitle("Firma");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The file name starts with this value, and a missing key turns it into "null".
            numPedido = extras.getString("numPedido");
        }else{
            ValidateToastMessage.ShowToast(getApplicationContext(),"Error");
            // finish() does not stop onCreate, so the pad and its buttons are still set up.
            finish();
        }

        SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears any earlier path, so cancelling or a failed save leaves "firma" empty.
        editor.putString("firma", "");
        editor.apply();
        // apply queues the write in the background, and commit writes it at once on this thread.
        editor.commit();

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // Cancelling saves no file, so "firma" keeps the empty value written in onCreate.
                signaturePad.clear();
                finish();
            }
        });

        btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try {
                    Bitmap bitmap = signaturePad.getSignatureBitmap();
                    // The name joins the order number and the current milliseconds, so order "A7"
                    // at 5000 ms gives "A75000.jpeg". Each save creates a new file.
                    File file = new File(SignatureActivity.this.getFilesDir(),  numPedido+System.currentTimeMillis()+".jpeg");
                    file.createNewFile();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // JPEG at quality 100, the highest on the 0 to 100 scale. The whole image is
                    // held in memory before it is written.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bitmapdata = bos.toByteArray();

                    //write the bytes in file
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        fos.write(bitmapdata);
                        fos.flush();
                    }

                    String path = file.getAbsolutePath();
                    SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("firma", path);
                    editor.apply();
                    editor.commit();

                    // The screen closes only after the path is stored. On any exception it stays
                    // open, and the error text goes to the debug toast helper.
                    finish();
                }catch (Exception e){

                    ValidateToastMessage.ShowToastDebug(getApplicationContext(),e.getMessage());
                }
            }
        });

    }
}
