/*
 * Reads salary and deduction amounts, works out the taxable amount and the tax, and then either
 * warns with a toast or opens Final_Details with the results. The next listener drives it in a
 * fixed order. conversion parses every input into the int fields and sets the jump and jmp flags,
 * cal_ded turns those amounts into gross_salary, and cal_tax turns gross_salary into final_tax.
 * These methods pass data only through shared fields, so each must run after the one before it in
 * the same click. The personal strings from Personal_Details are kept only to pass them on, and
 * the reset listener zeroes the amounts and blanks the inputs.
 */
package mivator.it.cspit.charusat.charusat_incometaxcal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Basic_Details extends AppCompatActivity {


    /**
     * Amounts parsed by conversion. All but jump are zeroed there before parsing, so a blank or
     * non-numeric field counts as 0. jump is 8 when income plus extra income is zero or less, 1
     * otherwise, and 0 after reset.
     */
    int income=0,extra_income=0,professional_tax=0,house_loan_interest=0,educational_loan_interest=0,mediclaim=0,jump;
    /**
     * total_sal is income plus extra income. gross_salary is the taxable amount that cal_ded
     * leaves after deductions, and it can be negative.
     */
    float total_sal=0f,gross_salary;

    /**
     * jmp is 1 when the entered deductions exceed total_sal and 0 otherwise. sd is a fixed 40000
     * that cal_ded subtracts for every user.
     */
    int jmp,provident_fund=0,insurance_premium=0,child_tution_fees=0,housing_loan=0,insurance_pre_paid=0,public_provident_fund=0,national_saving_certificate=0,united_link_insurance=0,mutual_fund=0,nps=0,sd=40000;

    String name,emp_id,ins_name,dept_name,mobile_no,pan_no;

    /**
     * ans and tmp_1 to tmp_3 are scratch values for cal_tax, while cess and final_tax hold its
     * last result.
     */
    float ans,tmp_1,tmp_2,tmp_3,cess=0,final_tax=0;

    /**
     * cal_tax sets this to the same value it gives final_tax.
     */
    float tax_income;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.basic_details);
        ((Button)findViewById(R.id.bu_reset)).setOnClickListener(reset);

        ((Button)findViewById(R.id.bu_next)).setOnClickListener(next);


        // Keeps the personal details under the keys Personal_Details used, so next can pass them
        // on to Final_Details.
        Intent i=getIntent();

        name=i.getStringExtra("Name");

        emp_id=i.getStringExtra("Emp_Id");

        ins_name=i.getStringExtra("Ins_name");

        dept_name=i.getStringExtra("Dept_name");

        mobile_no=i.getStringExtra("Mo_No");

        pan_no=i.getStringExtra("Pan_No");

    }




    /**
     * Sets tax_income and final_tax from the taxable amount, using slabs of 0%, 5%, 20% and 30%
     * plus 4% cess, less a rebate of up to 2500 up to 350000. A zero or negative amount falls in the
     * first branch and gives 0.
     */
    public void cal_tax(float gross_salary){

        if (gross_salary<=250000){

            tax_income=0;
            final_tax=0;

        }
        else if(gross_salary>250000 && gross_salary<=500000){

            // Only the part above 250000 is taxed at 5%. For 450000: 200000 × 0.05 = 10000, plus
            // 400 cess = 10400.
            tmp_1=gross_salary-250000;
            ans=tmp_1*0.05f;
            // Up to 350000, up to 2500 comes off the tax before cess. For example, 340000 gives
            // 4500 - 2500 = 2000, plus 80 cess = 2080, and 300000 or less gives 0.
            if (gross_salary<=350000){ans=Math.max(ans-2500,0);}
            cess=ans*0.04f;
            tax_income=ans+cess;
            final_tax=tax_income;
        }
        else if (gross_salary>500000 && gross_salary<=1000000){

            // tmp_2 becomes the part above 500000, taxed at 20%. tmp_1 is then cut to the full
            // 250000 band, whose 5% is 12500. For 800000: 300000 × 0.20 = 60000, plus 12500 =
            // 72500, plus 2900 cess = 75400.
            tmp_1=gross_salary-250000;
            tmp_2=tmp_1-250000;
            tmp_3=tmp_2*0.20f;

            tmp_1=tmp_1-tmp_2;
            tmp_2=tmp_1*0.05f;

            ans=tmp_3+tmp_2;

            cess=ans*0.04f;

            tax_income=ans+cess;

            final_tax=tax_income;

        }

        else if (gross_salary>1000000){

            // The band split goes one level further here. tmp_3 is the part above 1000000 at 30%,
            // tmp_2 the 500000 band at 20% (100000), and 12500 is the 5% band. For 1200000: 60000
            // + 100000 + 12500 = 172500, plus 6900 cess = 179400.
            tmp_1=gross_salary-250000;
            tmp_2=tmp_1-250000;
            tmp_3=tmp_2-500000;

            tmp_2=tmp_2-tmp_3;
            tmp_3=tmp_3*0.30f;

            tmp_2=tmp_2*0.20f;
            ans=tmp_3+tmp_2+12500;

            cess=ans*0.04f;

            tax_income=ans+cess;

            final_tax=tax_income;
        }

    }

    /**
     * Caps each deduction, subtracts it from total_sal and stores the rest in the gross_salary
     * field for cal_tax. Professional tax is capped at 2400, home loan interest and mediclaim at
     * 50000 each, the nine investment items together at 150000, and nps separately at 150000.
     * Education loan interest has no cap, and sd is always taken in full. The parameters
     * total_sal, nps and sd shadow the fields of the same name.
     */
    public void cal_ded(float total_sal,int profe_tax,int hous_loan_in,int edu_loan_in,int mediclm,int prov_fund,int ins_prem,int chi_tub_fee,int hous_loan,int ins_pre_paid,int pub_prov_fund,int nat_sav_cert,int unt_lnk_ins,int mut_fun,int nps,int sd){


        float temp=0,ttl=0;

        if (profe_tax<=2400){
            temp=total_sal-profe_tax;
        }else{
            temp=total_sal-2400;
        }

        if (hous_loan_in<=50000){temp=temp-hous_loan_in;}else{temp=temp-50000;}

        temp=temp-edu_loan_in;

        if (mediclm<=50000){temp=temp-mediclm;}else{temp=temp-50000;}


        // The nine items share one cap. For example, 100000 in provident fund and 80000 in
        // insurance premium make 180000, of which only 150000 comes off.
        ttl=prov_fund+ins_prem+chi_tub_fee+hous_loan+ins_pre_paid+pub_prov_fund+nat_sav_cert+unt_lnk_ins+mut_fun;


        if (ttl<=150000){temp=temp-ttl;temp=temp-sd;}else{temp=temp-150000;temp=temp-sd;}


        if (nps<=150000){temp=temp-nps;}else{temp=temp-150000;}


        // For a total of 800000 with professional tax 2500, house loan interest 60000, mediclaim
        // 10000 and 100000 of investments: 800000 - 2400 - 50000 - 10000 - 100000 - 40000 =
        // 597600. Nothing keeps this at or above zero, and cal_tax gives 0 for any result of
        // 250000 or less.
        gross_salary=temp;


    }

    /**
     * Reads every input field into the int fields and sets jump and jmp. It computes no tax
     * itself.
     */
    public  void  conversion(View view){

        // Zeroes each amount first because a failed parse leaves the field untouched. Without
        // this, a value from an earlier click would survive a blank or invalid entry.
        income=0;extra_income=0;professional_tax=0;house_loan_interest=0;
        educational_loan_interest=0;mediclaim=0;provident_fund=0; insurance_premium=0;child_tution_fees=0;housing_loan=0;insurance_pre_paid=0;public_provident_fund=0;national_saving_certificate=0;united_link_insurance=0;mutual_fund=0;nps=0;

        String in1=((EditText)findViewById(R.id.income_1)).getText().toString();

        try{

            // Integer.parseInt rejects empty text, decimals such as 12.5 and values beyond the int
            // range, and the catch leaves such entries at 0. A leading minus is accepted, so a
            // negative amount gets through.
            income=Integer.parseInt(in1);

        }catch (NumberFormatException ex){}

        String in2=((EditText)findViewById(R.id.income_2)).getText().toString();

        try{
            extra_income=Integer.parseInt(in2);

        }catch (NumberFormatException ex){}

        total_sal=income+extra_income;

        // A zero or negative salary sets jump to 8, which next checks before anything else.
        if (total_sal<=0){jump=8;}else{jump=1;}

        String deductions1=((EditText)findViewById(R.id.professional_tax)).getText().toString();

        try{
            professional_tax=Integer.parseInt(deductions1);

        }catch (NumberFormatException ex){}


        String deductions2=((EditText)findViewById(R.id.house_loan_interest)).getText().toString();

        try{
            house_loan_interest=Integer.parseInt(deductions2);

        }catch (NumberFormatException ex){}

        String deductions3=((EditText)findViewById(R.id.educational_loan_interest)).getText().toString();

        try{
            educational_loan_interest=Integer.parseInt(deductions3);

        }catch (NumberFormatException ex){}

        String deductions4=((EditText)findViewById(R.id.mediclaim)).getText().toString();

        try{
            mediclaim=Integer.parseInt(deductions4);

        }catch (NumberFormatException ex){}

        String deductions5=((EditText)findViewById(R.id.provident_fund)).getText().toString();

        try{
            provident_fund=Integer.parseInt(deductions5);

        }catch (NumberFormatException ex){}

        String deductions6=((EditText)findViewById(R.id.insurance_premium)).getText().toString();

        try{
            insurance_premium=Integer.parseInt(deductions6);

        }catch (NumberFormatException ex){}

        String deductions7=((EditText)findViewById(R.id.child_tution_fees)).getText().toString();

        try{
            child_tution_fees=Integer.parseInt(deductions7);

        }catch (NumberFormatException ex){}

        String deductions8=((EditText)findViewById(R.id.housing_loan_principle_amount)).getText().toString();

        try{
            housing_loan=Integer.parseInt(deductions8);

        }catch (NumberFormatException ex){}

        String deductions9=((EditText)findViewById(R.id.insurance_pre_paid)).getText().toString();

        try{
            insurance_pre_paid=Integer.parseInt(deductions9);

        }catch (NumberFormatException ex){}

        String deductions10=((EditText)findViewById(R.id.public_provident_fund)).getText().toString();

        try{
            public_provident_fund=Integer.parseInt(deductions10);

        }catch (NumberFormatException ex){}

        String deductions11=((EditText)findViewById(R.id.national_saving_certificate)).getText().toString();

        try{
            national_saving_certificate=Integer.parseInt(deductions11);

        }catch (NumberFormatException ex){}

        String deductions12=((EditText)findViewById(R.id.united_link_insurance_plan)).getText().toString();

        try{
            united_link_insurance=Integer.parseInt(deductions12);

        }catch (NumberFormatException ex){}

        String deductions13=((EditText)findViewById(R.id.mutual_fund)).getText().toString();

        try{
            mutual_fund=Integer.parseInt(deductions13);

        }catch (NumberFormatException ex){}

        String deductions14=((EditText)findViewById(R.id.NPS_1)).getText().toString();

        try{
            nps=Integer.parseInt(deductions14);

        }catch (NumberFormatException ex){}

        // Uses the raw entered amounts, not the capped ones from cal_ded, and leaves out sd, which
        // the user does not enter. So jmp is 1 whenever the uncapped total exceeds the salary.
        float temp=total_sal-professional_tax-house_loan_interest-educational_loan_interest-mediclaim-provident_fund-insurance_premium-child_tution_fees-housing_loan-insurance_pre_paid-public_provident_fund-national_saving_certificate-united_link_insurance-mutual_fund-nps;

        if (temp<0){jmp=1;}else{jmp=0;}
    }


    /**
     * Runs conversion, cal_ded and cal_tax in that order on each click, because each reads fields
     * the one before it writes. All three run even when the input is then rejected.
     */
    private View.OnClickListener next=new View.OnClickListener(){

        @Override
        public void onClick(View v) {

            conversion(v);



            cal_ded(total_sal,professional_tax,house_loan_interest,educational_loan_interest,mediclaim,
                    provident_fund,insurance_premium,child_tution_fees,housing_loan,insurance_pre_paid,
                    public_provident_fund,national_saving_certificate,united_link_insurance,mutual_fund,nps,sd);

            cal_tax(gross_salary);

            // The salary check comes first, so when there is no salary the deduction message never
            // shows.
            if (jump==8){
                Toast alert=Toast.makeText(Basic_Details.this,"Please Enter Valid Amount Of Salary",Toast.LENGTH_SHORT);
                alert.setGravity(Gravity.BOTTOM,0,70);
                alert.show();
            }
            else
            if (jmp==1){
                Toast alert=Toast.makeText(Basic_Details.this,"Your Deduction Is More Than Your Salary...Please Enter Valid Amount Of Deductions. ",Toast.LENGTH_LONG);
                alert.setGravity(Gravity.BOTTOM,0,70);
                alert.show();
            }
            else if (jmp==0){

                Intent i=new Intent(Basic_Details.this,Final_Details.class);

                // The amounts go as float extras under keys that Final_Details reads with
                // getFloatExtra, where a mismatched key would read back as 0.
                i.putExtra("final_tax",final_tax);
                i.putExtra("Gross_Salary",gross_salary);
                i.putExtra("Total_Salary",total_sal);

                i.putExtra("Name",name);
                i.putExtra("Emp_Id",emp_id);
                i.putExtra("Ins_name",ins_name);
                i.putExtra("Dept_name",dept_name);
                i.putExtra("Mo_No",mobile_no);
                i.putExtra("Pan_No",pan_no);

                startActivity(i);
            }

        }
    };

    /**
     * Zeroes the amount fields and both flags and blanks the inputs. gross_salary, final_tax and
     * cess keep their old values until next recomputes them.
     */
    private View.OnClickListener reset=new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            total_sal=0f;
            income=0;extra_income=0;professional_tax=0;house_loan_interest=0;educational_loan_interest=0;mediclaim=0;jmp=0;jump=0;
            provident_fund=0; insurance_premium=0;child_tution_fees=0;housing_loan=0;insurance_pre_paid=0;public_provident_fund=0;national_saving_certificate=0;united_link_insurance=0;mutual_fund=0;nps=0;

            // Only direct EditText children of each of the four layouts are cleared. An EditText
            // nested deeper inside one of them keeps its text.
            ViewGroup group = (ViewGroup)findViewById(R.id.layout_1);
            int count = group.getChildCount();
            for (int i=0; i<count; i++) {
                View view = group.getChildAt(i);
                if (view instanceof EditText) {
                    ((EditText)view).setText("");
                }
            }

            ViewGroup group2 = (ViewGroup)findViewById(R.id.layout_2);
            int count2 = group2.getChildCount();
            for (int i=0; i<count2; i++) {
                View view = group2.getChildAt(i);
                if (view instanceof EditText) {
                    ((EditText)view).setText("");
                }
            }

            ViewGroup group3 = (ViewGroup)findViewById(R.id.layout_3);
            int count3 = group3.getChildCount();
            for (int i=0; i<count3; i++) {
                View view = group3.getChildAt(i);
                if (view instanceof EditText) {
                    ((EditText)view).setText("");
                }
            }

            ViewGroup group4 = (ViewGroup)findViewById(R.id.layout_4);
            int count4 = group4.getChildCount();
            for (int i=0; i<count4; i++) {
                View view = group4.getChildAt(i);
                if (view instanceof EditText) {
                    ((EditText)view).setText("");
                }
            }

        }
    };

}
