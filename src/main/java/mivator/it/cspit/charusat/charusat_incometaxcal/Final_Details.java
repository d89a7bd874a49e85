/*
 * Shows the total salary, taxable amount and tax passed from Basic_Details, and lets the user
 * share a plain-text summary. onCreate reads the float extras and shows them through
 * String.valueOf, so 75400 appears as 75400.0. It also stores the personal strings for the share
 * listener, which builds the message only when the button is pressed.
 */
package mivator.it.cspit.charusat.charusat_incometaxcal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Final_Details extends AppCompatActivity {

    float salary,gross_salary;

    float tax;

    String name,emp_id,ins_name,dept_name,mobile_no,pan_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.final_details);

        Intent i=getIntent();

        // A missing float extra falls back to 0f.
        salary=i.getFloatExtra("Total_Salary",0f);

        ((TextView)findViewById(R.id.disp_total_salary)).setText(String.valueOf(salary));

        gross_salary=i.getFloatExtra("Gross_Salary",0f);

        ((TextView)findViewById(R.id.disp_gross_salary)).setText(String.valueOf(gross_salary));

        // This value is the tax after cess, as set by cal_tax in Basic_Details.
        tax=i.getFloatExtra("final_tax",0f);

        ((TextView)findViewById(R.id.disp_total_tax)).setText(String.valueOf(tax));

        ((Button)findViewById(R.id.bu_share)).setOnClickListener(share);

        name=i.getStringExtra("Name");

        emp_id=i.getStringExtra("Emp_Id");

        ins_name=i.getStringExtra("Ins_name");

        dept_name=i.getStringExtra("Dept_name");

        mobile_no=i.getStringExtra("Mo_No");

        pan_no=i.getStringExtra("Pan_No");
    }

    /**
     * Sends a text intent through a chooser so the user picks the app. The text carries the
     * personal details, total income and tax, but not the taxable amount.
     */
    private View.OnClickListener share=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent i=new Intent(Intent.ACTION_SEND);

            i.setType("text/plain");

            i.putExtra(Intent.EXTRA_TEXT, "Name :"+name +"\nEmployee ID :"+emp_id+"\nInstitute Name :"+ins_name+"\nDepartment :"+dept_name+"\nMobile No :"+mobile_no+"\nPancard No :"+pan_no+"\nTotal Income :"+Float.toString(salary)+"\nTotal Tax :"+Float.toString(tax));

            startActivity(Intent.createChooser(i, "Share Using"));
        }
    };
}
