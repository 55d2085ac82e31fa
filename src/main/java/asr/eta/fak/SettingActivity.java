/*
 * Shows a settings screen where the user picks the reader font from a spinner, the font size and
 * line size from two seek bars, and the font color from a color picker dialog. init reads the
 * current values from Config into each widget and attaches listeners. Each listener writes its
 * value back to Config as soon as the user finishes a change. currentToast holds the latest custom
 * toast, so the font-size handler can cancel an earlier one before building a new one.
 */
package asr.eta.fak;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.Toast;

import com.SDTCOStyle.toast;
import com.chiralcode.colorpicker.ColorPickerDialog;
import com.chiralcode.colorpicker.ColorPickerDialog.OnColorSelectedListener;

public class SettingActivity extends Activity {
/**
 * Display names for the six fonts; spinner position p maps to the stored file name "(p+1).ttf".
 */
String[] fonts_name;
SeekBar seekBar , LineSeekBar;

private Button btnfontcolor;
toast currentToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window fills the screen width and
        // wraps its content height.
        getWindow().setLayout(-1, -2);

        init();
    }
    private void init() {
        fonts_name = new String[]{getResources().getString(R.string.font1), getResources().getString(R.string.font2), getResources().getString(R.string.font3), getResources().getString(R.string.font4), getResources().getString(R.string.font5), getResources().getString(R.string.font6)
        };
        this.btnfontcolor = (Button) findViewById(R.id.fontcolor_btn);
        this.btnfontcolor.setTextColor(Config.getFontColor(this));
        this.btnfontcolor.setOnClickListener(setfontcolot);

        seekBar = (SeekBar) findViewById(R.id.fontsize_seek);
        LineSeekBar = (SeekBar) findViewById(R.id.linesize_seek);

        // The line size is stored and restored as the raw seek bar progress, with no offset.
        LineSeekBar.setProgress(Config.getLineSize(this));

        LineSeekBar.setOnSeekBarChangeListener(changesizeLine);
        seekBar.setOnSeekBarChangeListener(changesize);

        seekBar.setProgress(Config.getFontSize(SettingActivity.this)+ 10);

        String selected_font = Config.Font(this);
        // The stored font name must start with a single digit from 1 to 6; e.g. "3.ttf" gives 3
        // and selects spinner position 2. A name whose first character is not a digit throws
        // NumberFormatException here.
        int selected_font_int = Integer.parseInt(selected_font.substring(0, 1));

        Spinner spiner = (Spinner) findViewById(R.id.SettingSpinner);
        ArrayAdapter<String> NoCoreAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, fonts_name);
        spiner.setAdapter(NoCoreAdapter);
        spiner.setSelection(selected_font_int - 1);
        spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saves and notifies only when the choice differs from the stored name, so the
                // initial selection callback for the font already set does not show the toast.
                // Example: id 2 builds "3.ttf".
                if (!((id + 1) + ".ttf").equals(Config.Font(SettingActivity.this))) {
                    Config.setFontName(SettingActivity.this,  1+ id + ".ttf");
                    currentToast =new toast(SettingActivity.this,Config.GetText(SettingActivity.this, R.string.alert_change_setting),R.layout.toast,Gravity.CENTER,Toast.LENGTH_LONG,R.id.toast_text);
                   currentToast.show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }
    private OnSeekBarChangeListener changesize = new OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // Saves the raw progress value as the new font size.
            Config.setFontSize(SettingActivity.this, SettingActivity.this.seekBar.getProgress());
            // Cancels any toast still on screen so that toasts do not stack up.
            if(currentToast!=null)
            { currentToast.cancel();}

            currentToast=new toast(SettingActivity.this,
                    Config.GetText(SettingActivity.this, R.string.font_size) + " " + String.valueOf(SettingActivity.this.seekBar.getProgress())+"\n"
                    +   Config.GetText(SettingActivity.this, R.string.close_and_open),
                    R.layout.toast,Gravity.CENTER,Toast.LENGTH_LONG,R.id.toast_text);


        }
    };
    private View.OnClickListener setfontcolot = new View.OnClickListener() {
        public void onClick(View v) {
            // The picker opens on the stored color. On selection, the button's text color previews
            // the choice and Config saves it at once, with no separate confirm step.
            ColorPickerDialog cp = new ColorPickerDialog(SettingActivity.this, Config.getFontColor(SettingActivity.this), new OnColorSelectedListener() {
                @Override
                public void onColorSelected(int color) {
                    SettingActivity.this.btnfontcolor.setTextColor(color);
                    Config.setFontColor(color, SettingActivity.this);
                }
            });
            cp.setTitle( R.string.font_color);
            cp.show();
        }
    };
    private OnSeekBarChangeListener changesizeLine = new OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // Saves the line size and then shows a toast with its value; unlike the font-size
            // handler, this one does not cancel an earlier toast.
            Config.setLineSize(SettingActivity.this, SettingActivity.this.LineSeekBar.getProgress());
            currentToast=new toast(SettingActivity.this,
                    Config.GetText(SettingActivity.this, R.string.line_size) + " " + String.valueOf( seekBar.getProgress()),
                    R.layout.toast,Gravity.CENTER,Toast.LENGTH_LONG,R.id.toast_text);

           currentToast.show();
        }
    };
}
