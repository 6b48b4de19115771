/*
 * Runs a four-digit PIN screen with three panels (set, confirm and enter), each made of four
 * one-character boxes. onCreate builds the three shared TextWatchers, looks up the views, adds a
 * delete-key handler to each box and attaches the watchers. It then shows the set panel or the
 * enter panel, depending on whether AppConfig's password mode equals expectedMode. Filling a box
 * moves focus to the next one. Filling the fourth box either stores the set value and switches to
 * confirm, checks the confirm value against it and saves it, or checks an entered value against
 * the stored password; a match clears the task and starts a next screen chosen from AppConfig
 * values.
 */
package ralvorix.mfyousxiaos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.config.AppConfig;

import java.util.Timer;
import java.util.TimerTask;

public class MimaActivity extends Activity {

    /**
     * Compared with the parsed AppConfig password mode. When they are equal, the set panel shows
     * at start and a correct PIN leads to the first screen of each destination pair. Any other
     * mode shows the enter panel and leads to the Qsn/qsn-named screens instead.
     */
    public static int expectedMode;

    /**
     * The four set-panel boxes, one digit each. All four share setPassWatcher, which tells them
     * apart by which box has focus.
     */
    public EditText setPassBox1;
    public EditText setPassBox2;
    public EditText setPassBox3;
    public EditText setPassBox4;

    /**
     * The confirm-panel boxes, sharing confirmPassWatcher; their joined text must equal
     * setPassValue.
     */
    public EditText confirmPassBox1;
    public EditText confirmPassBox2;
    public EditText confirmPassBox3;
    public EditText confirmPassBox4;

    /**
     * The enter-panel boxes, sharing enterPassWatcher; their joined text is checked against
     * AppConfig.getPassword().
     */
    public EditText enterPassBox1;
    public EditText enterPassBox2;
    public EditText enterPassBox3;
    public EditText enterPassBox4;

    /**
     * The code keeps one of these three panels VISIBLE at a time, and onKeyDown reads their
     * visibility to know which step is showing.
     */
    public LinearLayout setPassLayout;
    public LinearLayout confirmPassLayout;
    public LinearLayout enterPassLayout;
    public TextView confirmPassTitle;  //确认密码标题
    public TextView setPassTitle;      //设置密码标题
    public TextWatcher setPassWatcher;
    public TextWatcher confirmPassWatcher;
    public TextWatcher enterPassWatcher;
    /**
     * Joined text of the four enter boxes, rebuilt each time the fourth box fills.
     */
    public String enterPass;
    public String confirmedPass;   //保存确认后的密码
    /**
     * Read only by the confirm watcher. It stays null until the set step finishes, and
     * equals(null) is false, so no confirm can match before then.
     */
    public String setPassValue;   //保存设置后的密码

    /**
     * Builds the watcher shared by the enter boxes. It must run before onCreate attaches it,
     * because addTextChangedListener receives the field's current value.
     */
    public final void createEnterPassWatcher() {
        enterPassWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only a box that now holds exactly one character moves things on. Clearing a box
                // with setText("") fires this with length 0, which is ignored, so the resets below
                // do not move focus. Because one watcher serves all four boxes, the focused box
                // tells which one changed.
                if (editable.toString().length() == 1) {
                    // Example: typing 7 into box 1 leaves focus on box 1 while this runs, so focus
                    // passes to box 2. The chain ends at box 4, which triggers the check.
                    if (enterPassBox1.isFocused()) {
                        enterPassBox1.clearFocus();
                        enterPassBox2.requestFocus();
                    } else if (enterPassBox2.isFocused()) {
                        enterPassBox2.clearFocus();
                        enterPassBox3.requestFocus();
                    } else if (enterPassBox3.isFocused()) {
                        enterPassBox3.clearFocus();
                        enterPassBox4.requestFocus();
                    } else if (enterPassBox4.isFocused()) {
                        enterPassBox4.clearFocus();
                        // Example: boxes holding 1, 2, 3 and 4 join to "1234", which must equal
                        // the stored password exactly.
                        enterPass = enterPassBox1.getText().toString() + enterPassBox2.getText().toString() + enterPassBox3.getText().toString() + enterPassBox4.getText().toString();
                        if (enterPass.equals(AppConfig.getPassword())) {
                            // A correct entry sets the flag to "0"; the confirm path sets "1"
                            // after saving a new password.
                            AppConfig.setPasswordFlag("0");
                            // The confirm watcher uses the same routing. Startup mode 0 is tested
                            // first, then splash type 4, then splash type 1, and any other splash
                            // type goes to CsjSplashActivity. These AppConfig values must be
                            // decimal integer strings, or parseInt throws NumberFormatException.
                            if (Integer.parseInt(AppConfig.getStartupMode()) == 0) {
                                Intent mainIntent;
                                if (Integer.parseInt(AppConfig.getPasswordMode()) == expectedMode) {
                                    // NEW_TASK with CLEAR_TASK clears the current task, so Back
                                    // from the next screen does not return to this PIN screen.
                                    mainIntent = new Intent(MimaActivity.this, FirstImplementionsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                } else {
                                    mainIntent = new Intent(MimaActivity.this, qsnFirstImplementionsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                                startActivity(mainIntent);
                            } else if (Integer.parseInt(AppConfig.getSplashType()) == 4) {
                                Intent mainIntent;
                                if (Integer.parseInt(AppConfig.getPasswordMode()) == expectedMode) {
                                    mainIntent = new Intent(MimaActivity.this, ShenHeRSplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                } else {
                                    mainIntent = new Intent(MimaActivity.this, QsnShenHeRSplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                                startActivity(mainIntent);
                            } else if (Integer.parseInt(AppConfig.getSplashType()) == 1) {
                                 Intent mainIntent;
                                if (Integer.parseInt(AppConfig.getPasswordMode()) == expectedMode) {
                                    mainIntent = new Intent(MimaActivity.this, CsjSplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                } else {
                                    mainIntent = new Intent(MimaActivity.this, QsnCsjSplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                                startActivity(mainIntent);
                            } else {
                                // This fallback ignores the password mode, so the Qsn variant is
                                // never chosen on this path.
                                Intent intent = new Intent(MimaActivity.this, CsjSplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        } else {
                            // Wrong PIN: show a short toast, clear all four boxes and return focus
                            // to box 1 for a fresh try. The clears fire the watcher with length 0,
                            // which it ignores.
                            Toast.makeText(MimaActivity.this, "\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                            enterPassBox1.setText("");
                            enterPassBox2.setText("");
                            enterPassBox3.setText("");
                            enterPassBox4.setText("");
                            enterPassBox1.setFocusable(true);
                            enterPassBox1.requestFocus();
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.w("Log", "----" + s);
            }
        };
    }
    /**
     * Builds the watcher for the confirm boxes. It follows the same focus chain as the enter
     * watcher, but the fourth box compares against setPassValue instead of the stored password.
     */
    public final void createConfirmPassWatcher() {
        confirmPassWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1) {
                    if (confirmPassBox1.isFocused()) {
                        confirmPassBox1.clearFocus();
                        confirmPassBox2.requestFocus();
                    } else if (confirmPassBox2.isFocused()) {
                        confirmPassBox2.clearFocus();
                        confirmPassBox3.requestFocus();
                    } else if (confirmPassBox3.isFocused()) {
                        confirmPassBox3.clearFocus();
                        confirmPassBox4.requestFocus();
                    } else if (confirmPassBox4.isFocused()) {
                        confirmPassBox4.clearFocus();
                        // Example: setting 1234 and confirming 1243 is a mismatch, while
                        // confirming 1234 saves the PIN and moves on.
                        confirmedPass = confirmPassBox1.getText().toString() + confirmPassBox2.getText().toString() + confirmPassBox3.getText().toString() + confirmPassBox4.getText().toString();
                        //如果一致，密码正确，进行跳转
                        if (confirmedPass.equals(setPassValue)) {
                            //保存这一次的密码值
                            AppConfig.savePassword(confirmedPass);
                            // After the new PIN is saved the flag becomes "1", whereas a correct
                            // entry on the enter panel sets "0".
                            AppConfig.setPasswordFlag("1");
                            // Same routing as the enter watcher, chosen from the AppConfig startup
                            // mode, splash type and password mode.
                            if (Integer.parseInt(AppConfig.getStartupMode()) == 0) {
                                Intent mainIntent;
                                if (Integer.parseInt(AppConfig.getPasswordMode()) == expectedMode) {
                                    mainIntent = new Intent(MimaActivity.this, FirstImplementionsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                } else {
                                    mainIntent = new Intent(MimaActivity.this, qsnFirstImplementionsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                                startActivity(mainIntent);
                            } else if (Integer.parseInt(AppConfig.getSplashType()) == 4) {
                                Intent mainIntent;
                                if (Integer.parseInt(AppConfig.getPasswordMode()) == expectedMode) {
                                    mainIntent = new Intent(MimaActivity.this, ShenHeRSplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                } else {
                                    mainIntent = new Intent(MimaActivity.this, QsnShenHeRSplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                                startActivity(mainIntent);
                            } else if (Integer.parseInt(AppConfig.getSplashType()) == 1) {
                                Intent mainIntent;
                                if (Integer.parseInt(AppConfig.getPasswordMode()) == expectedMode) {
                                    mainIntent = new Intent(MimaActivity.this, CsjSplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                } else {
                                    mainIntent = new Intent(MimaActivity.this, QsnCsjSplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                                startActivity(mainIntent);
                            } else {
                                Intent intent = new Intent(MimaActivity.this, CsjSplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                            // Leaving here means the mismatch handling below runs only when the
                            // two PINs differ.
                            return;
                        }
                        //如果到这里，说明两次密码不匹配
                        Toast.makeText(MimaActivity.this, "\u5bc6\u7801\u4e0d\u4e00\u81f4", Toast.LENGTH_SHORT).show();
                        // Mismatch: only the confirm boxes are cleared and setPassValue is kept,
                        // so the user retries the confirm step without setting the PIN again.
                        confirmPassBox1.setText("");
                        confirmPassBox2.setText("");
                        confirmPassBox3.setText("");
                        confirmPassBox4.setText("");
                        confirmPassBox1.setFocusable(true);
                        confirmPassBox1.requestFocus();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.w("Log", "----" + s);
            }
        };
    }
    /**
     * Builds the watcher for the set boxes. Filling the fourth box hands over to the confirm panel
     * rather than checking anything.
     */
    public final void createSetPassWatcher() {
            setPassWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.toString().length() == 1) {
                        if (setPassBox1.isFocused()) {
                            setPassBox1.clearFocus();
                            setPassBox2.requestFocus();
                        } else if (setPassBox2.isFocused()) {
                            setPassBox2.clearFocus();
                            setPassBox3.requestFocus();
                        } else if (setPassBox3.isFocused()) {
                            setPassBox3.clearFocus();
                            setPassBox4.requestFocus();
                        } else if (setPassBox4.isFocused()) {
                            setPassBox4.clearFocus();
                            // INVISIBLE keeps the panel's layout space. onKeyDown uses these
                            // visibility states to tell the confirm step from the others.
                            setPassLayout.setVisibility(View.INVISIBLE);
                            confirmPassLayout.setVisibility(View.VISIBLE);

                            // Focusability is set again before requestFocus so that the first
                            // confirm box can take focus as the panel appears.
                            confirmPassBox1.setFocusable(true);
                            confirmPassBox1.setFocusableInTouchMode(true);
                            confirmPassBox1.requestFocus();
                            // Stored for the confirm watcher to compare against. The set boxes
                            // keep their text until onKeyDown clears them.
                            setPassValue = setPassBox1.getText().toString() + setPassBox2.getText().toString() + setPassBox3.getText().toString() + setPassBox4.getText().toString();
                        }
                    }
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.w("Log", "----"+s);
                }
            };
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must be called before setContentView, which is why all window setup
        // comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mima);

        // The watchers are created before the attach calls further down; attaching them earlier
        // would pass null fields.
        createSetPassWatcher();
        createConfirmPassWatcher();
        createEnterPassWatcher();

        // These lookups must follow setContentView, and every listener and watcher below relies on
        // the fields they fill.
        setPassTitle = findViewById(R.id.shezmimatext);
        confirmPassTitle = findViewById(R.id.querenmimatext);
        enterPassLayout = findViewById(R.id.shurumima);
        setPassLayout = findViewById(R.id.shezhimima);
        confirmPassLayout = findViewById(R.id.querenmima);

        setPassBox1 = findViewById(R.id.edit_pass1);
        setPassBox2 = findViewById(R.id.edit_pass2);
        setPassBox3 = findViewById(R.id.edit_pass3);
        setPassBox4 = findViewById(R.id.edit_pass4);
        confirmPassBox1 = findViewById(R.id.edit_pass5);
        confirmPassBox2 = findViewById(R.id.edit_pass6);
        confirmPassBox3 = findViewById(R.id.edit_pass7);
        confirmPassBox4 = findViewById(R.id.edit_pass8);
        enterPassBox1 = findViewById(R.id.edit_pass9);
        enterPassBox2 = findViewById(R.id.edit_pass10);
        enterPassBox3 = findViewById(R.id.edit_pass11);
        enterPassBox4 = findViewById(R.id.edit_pass12);

        // 为编辑框添加按键事件
        setPassBox1.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete-key rule used for all three groups: Delete in box N clears box N-1 and
                // focuses it, and in box 1 it clears box 1 itself. Example: after 5 and 8 are
                // entered, focus sits on the empty box 3, and one Delete clears the 8 in box 2 and
                // moves there. Only ACTION_DOWN is handled, so each press acts once.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    setPassBox1.setText("");
                    setPassBox1.requestFocus();
                }
                // Returning false leaves the key to the box's default handling as well.
                return false;
            }
        });
        setPassBox2.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    setPassBox2.clearFocus();
                    setPassBox1.setText("");
                    setPassBox1.requestFocus();
                }
                return false;
            }
        });
        setPassBox3.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    setPassBox2.setText("");
                    setPassBox2.requestFocus();
                }
                return false;
            }
        });
        setPassBox4.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    setPassBox3.setText("");
                    setPassBox3.requestFocus();
                }
                return false;
            }
        });


        // Same delete-key rule, applied to the confirm boxes.
        confirmPassBox1.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    confirmPassBox1.setText("");
                    confirmPassBox1.requestFocus();
                }
                return false;
            }
        });
        confirmPassBox2.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    confirmPassBox2.clearFocus();
                    confirmPassBox1.setText("");
                    confirmPassBox1.requestFocus();
                }
                return false;
            }
        });
        confirmPassBox3.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    confirmPassBox2.setText("");
                    confirmPassBox2.requestFocus();
                }
                return false;
            }
        });
        confirmPassBox4.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    confirmPassBox3.setText("");
                    confirmPassBox3.requestFocus();
                }
                return false;
            }
        });

        // Same delete-key rule, applied to the enter boxes.
        enterPassBox1.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    enterPassBox1.setText("");
                    enterPassBox1.requestFocus();
                }
                return false;
            }
        });
        enterPassBox2.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    enterPassBox2.clearFocus();
                    enterPassBox1.setText("");
                    enterPassBox1.requestFocus();
                }
                return false;
            }
        });
        enterPassBox3.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    enterPassBox2.setText("");
                    enterPassBox2.requestFocus();
                }
                return false;
            }
        });
        enterPassBox4.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    enterPassBox3.setText("");
                    enterPassBox3.requestFocus();
                }
                return false;
            }
        });


        // Each group of four shares one watcher instance, which is why the watchers decide which
        // box changed by focus.
        setPassBox1.addTextChangedListener(setPassWatcher);
        setPassBox2.addTextChangedListener(setPassWatcher);
        setPassBox3.addTextChangedListener(setPassWatcher);
        setPassBox4.addTextChangedListener(setPassWatcher);
        confirmPassBox1.addTextChangedListener(confirmPassWatcher);
        confirmPassBox2.addTextChangedListener(confirmPassWatcher);
        confirmPassBox3.addTextChangedListener(confirmPassWatcher);
        confirmPassBox4.addTextChangedListener(confirmPassWatcher);
        enterPassBox1.addTextChangedListener(enterPassWatcher);
        enterPassBox2.addTextChangedListener(enterPassWatcher);
        enterPassBox3.addTextChangedListener(enterPassWatcher);
        enterPassBox4.addTextChangedListener(enterPassWatcher);

         // A password mode equal to expectedMode starts on the set panel, and any other value
         // starts on the enter panel.
         if (Integer.parseInt(AppConfig.getPasswordMode()) == expectedMode) {
            setPassLayout.setVisibility(View.VISIBLE);
            confirmPassLayout.setVisibility(View.INVISIBLE);
            enterPassLayout.setVisibility(View.INVISIBLE);
            // Focus goes to the first set box so that the first typed digit lands there and starts
            // the watcher chain.
            setPassBox1.setFocusable(true);
            setPassBox1.setFocusableInTouchMode(true);
            setPassBox1.requestFocus();
            // The delay of 500 ms gives the window time to take focus before the keyboard is asked
            // for. The task runs on the Timer thread, and a new Timer is made each time; the task
            // cancels it, so its thread ends.
            Timer mTimer = new Timer();
            mTimer.schedule(new TimerTask(){
                public void run(){
                    InputMethodManager inputManager = (InputMethodManager) setPassBox1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(setPassBox1,0);
                    mTimer.cancel();
                }
            }, 500);
         } else {
            setPassLayout.setVisibility(View.INVISIBLE);
            confirmPassLayout.setVisibility(View.INVISIBLE);
            enterPassLayout.setVisibility(View.VISIBLE);
            enterPassBox1.setFocusable(true);
            enterPassBox1.setFocusableInTouchMode(true);
            enterPassBox1.requestFocus();
            // Same delayed keyboard request as the set branch, aimed at the first enter box.
            Timer mTimer = new Timer();
            mTimer.schedule(new TimerTask(){
                public void run(){
                    InputMethodManager inputManager = (InputMethodManager) enterPassBox1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(enterPassBox1,0);
                    mTimer.cancel();
                }
            }, 500);
         }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back or Home on the confirm panel returns to a cleared set panel, with the confirm boxes
        // cleared too, and consumes the key.
        // On the enter panel the default handling runs, which normally closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // On the enter panel, the set title and the confirm panel are also hidden before the
            // default handling runs.
            if (enterPassLayout.getVisibility() == View.VISIBLE) {
                setPassTitle.setVisibility(View.INVISIBLE);
                confirmPassLayout.setVisibility(View.INVISIBLE);
                return super.onKeyDown(keyCode, event);
            } else if (confirmPassLayout.getVisibility() == View.VISIBLE) {
                setPassLayout.setVisibility(View.VISIBLE);
                confirmPassLayout.setVisibility(View.INVISIBLE);
                setPassBox1.setText("");
                setPassBox2.setText("");
                setPassBox3.setText("");
                setPassBox4.setText("");
                confirmPassBox1.setText("");
                confirmPassBox2.setText("");
                confirmPassBox3.setText("");
                confirmPassBox4.setText("");
                setPassBox1.setFocusable(true);
                setPassBox1.setFocusableInTouchMode(true);
                setPassBox1.requestFocus();
                // Same 500 ms delayed keyboard request as in onCreate, now for the reset set
                // panel.
                Timer mTimer = new Timer();
                mTimer.schedule(new TimerTask(){
                    public void run(){
                        InputMethodManager inputManager = (InputMethodManager) setPassBox1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(setPassBox1,0);
                        mTimer.cancel();
                    }
                }, 500);
                return true;
            } else {
                // Reached on the set panel, where Back gets the default handling.
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
