/*
 * Shows a notice, then checks six personal fields in a fixed order and, if every one passes, opens
 * Basic_Details with them as string extras. Each failed check shows its own toast and ends the
 * click, so the user sees only the first problem. The same strings travel unchanged through
 * Basic_Details to Final_Details under the same keys.
 */
package mivator.it.cspit.charusat.charusat_incometaxcal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Personal_Details extends AppCompatActivity {

    String name="",emp_id="",ins_name="",dept_name="",mobile_no="",pan_no="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.personal_details);

        ((Button)findViewById(R.id.next_button)).setOnClickListener(next);

        // The dialog is built and shown on every onCreate. Its OK listener does nothing, and
        // pressing the button just dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).create();

        dialog.setMessage("Welcome Indian Citizen !!!\n\nThis Application Calculates Tax Only For Individuals, Not For Senior Citizens  \n \n Note : This Application Doesn't Save Your Information.");

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.show();

    }

    /**
     * Holds the intent built by the most recent successful click.
     */
    Intent ix;

   /**
    * temp1 to temp6 become 1 as each field passes. Nothing sets them back to 0.
    */
   int temp1=0,temp2=0,temp3=0,temp4=0,temp5=0,temp6=0,temp7;

    /**
     * The order is name, employee ID, department, institute, mobile number and PAN. A field is
     * read only once every field before it has passed.
     */
    private View.OnClickListener next= new View.OnClickListener(){

        @Override
        public void onClick(View v) {

            EditText field1=(EditText)findViewById(R.id.Box_name);

            // The text is not trimmed, so a name of only spaces counts as filled.
            name=field1.getText().toString();

            if (!name.isEmpty()) {

                temp1=1;

                EditText field2=(EditText)findViewById(R.id.Box_Emp_id);

                emp_id=field2.getText().toString();

                if (!emp_id.isEmpty()) {

                    // Any 1 to 5 characters are accepted, and 6 or more give the wrong ID toast.
                    // What the characters are is not checked.
                    if (emp_id.length()>0 && emp_id.length()<=5) {

                        temp2=1;

                        EditText field3=(EditText)findViewById(R.id.Box_Dept);

                        dept_name=field3.getText().toString();

                        if(!dept_name.isEmpty()) {

                            temp3=1;

                            EditText field4=(EditText)findViewById(R.id.Box_Institute_name);

                            ins_name=field4.getText().toString();

                                if (!ins_name.isEmpty()){

                                    temp4=1;

                                    EditText field5=(EditText)findViewById(R.id.Box_MobileNo);

                                    mobile_no=field5.getText().toString();

                                        if (!mobile_no.isEmpty()) {

                                            // Only the length is checked, which must be exactly 10
                                            // characters, digits or not. Nine or eleven characters
                                            // give the wrong number toast.
                                            if (mobile_no.length()==10) {

                                                temp5=1;

                                                EditText field6=(EditText)findViewById(R.id.Box_Pancard);

                                                pan_no=field6.getText().toString();

                                                if (!pan_no.isEmpty()) {

                                                    // As with the mobile number, only the length is
                                                    // checked, and it must be exactly 10 characters.
                                                    if (pan_no.length()==10) {

                                                        temp6=1;

                                                        // Each flag is set on the path to this line, so
                                                        // temp7 is 1 and the check below passes whenever
                                                        // this runs.
                                                        temp7=temp1*temp2*temp3*temp4*temp5*temp6;


                                                        if (temp7==1) {

                                                            ix=new Intent(Personal_Details.this,Basic_Details.class);

                                                            // These keys must match the ones Basic_Details reads
                                                            // in onCreate.
                                                            ix.putExtra("Name",name);

                                                            ix.putExtra("Emp_Id",emp_id);

                                                            ix.putExtra("Ins_name",ins_name);

                                                            ix.putExtra("Dept_name",dept_name);

                                                            ix.putExtra("Mo_No",mobile_no);

                                                            ix.putExtra("Pan_No",pan_no);

                                                            startActivity(ix);

                                                        }

                                                    }else{

                                                        // Every toast here sits at the bottom, 70 pixels up,
                                                        // and stays for LENGTH_LONG.
                                                        Toast alert=Toast.makeText(Personal_Details.this,"You Have Entered Wrong PAN No...",Toast.LENGTH_LONG);
                                                        alert.setGravity(Gravity.BOTTOM,0,70);
                                                        alert.show();
                                                    }

                                                }else{

                                                    Toast alert=Toast.makeText(Personal_Details.this,"Please Fill The PAN Number...",Toast.LENGTH_LONG);
                                                    alert.setGravity(Gravity.BOTTOM,0,70);
                                                    alert.show();

                                                }

                                            }else {

                                                Toast alert=Toast.makeText(Personal_Details.this,"You Have Entered Wrong Mobile No...",Toast.LENGTH_LONG);
                                                alert.setGravity(Gravity.BOTTOM,0,70);
                                                alert.show();

                                            }

                                        }else {

                                            Toast alert=Toast.makeText(Personal_Details.this,"Please Fill The Mobile Number...",Toast.LENGTH_LONG);
                                            alert.setGravity(Gravity.BOTTOM,0,70);
                                            alert.show();

                                        }

                                }else {

                                    Toast alert=Toast.makeText(Personal_Details.this,"Please Fill The Institute Name...",Toast.LENGTH_LONG);
                                    alert.setGravity(Gravity.BOTTOM,0,70);
                                    alert.show();

                                }

                        }else {

                            Toast alert=Toast.makeText(Personal_Details.this,"Please Fill The Department Name...",Toast.LENGTH_LONG);
                            alert.setGravity(Gravity.BOTTOM,0,70);
                            alert.show();

                        }


                    }else {

                        Toast alert=Toast.makeText(Personal_Details.this,"You Have Entered Wrong Employee ID...",Toast.LENGTH_LONG);
                        alert.setGravity(Gravity.BOTTOM,0,70);
                        alert.show();

                    }

                }else {

                    Toast alert=Toast.makeText(Personal_Details.this,"Please Fill The Employee ID...",Toast.LENGTH_LONG);
                    alert.setGravity(Gravity.BOTTOM,0,70);
                    alert.show();

                }
            }else {

                Toast alert=Toast.makeText(Personal_Details.this,"Please Fill The Name...",Toast.LENGTH_LONG);
                alert.setGravity(Gravity.BOTTOM,0,70);
                alert.show();

            }

        }
    };

}
