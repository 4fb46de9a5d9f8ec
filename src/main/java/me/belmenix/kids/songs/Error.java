/*
 * Shows an error screen whose one text is the "message" string extra of the starting intent, so
 * whoever opens it supplies the text there.
 */
package me.belmenix.kids.songs;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Error extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error);

        TextView errorMessage = findViewById(R.id.error_message);
        errorMessage.setText(getIntent().getStringExtra("message"));
    }
}
