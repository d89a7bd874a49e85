/*
 * Drives the income tax app end to end under Robolectric: it starts from the package's launcher
 * intent, fills the personal-details form, then the amounts form, then checks the result screen.
 * The helpers chain together. launch resolves the launcher activity, click fills a form, presses a
 * button and returns the intent it started, and open turns that intent into a live activity. The
 * form-flow tests reach each screen only by a valid submission of the one before. The slab and cap
 * tests instead build Basic_Details directly, call cal_tax or cal_ded, and read the final_tax or
 * gross_salary field.
 */
package mivator.it.cspit.charusat.charusat_incometaxcal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's five jobs, driven from its launcher activity as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTaxCalTest {

    /**
     * PERSONAL, VALID and KEYS are parallel arrays. Index i gives a form field, a value that
     * passes its check, and the extra key under which that value is forwarded.
     */
    static final int[] PERSONAL = {R.id.Box_name, R.id.Box_Emp_id, R.id.Box_Dept,
            R.id.Box_Institute_name, R.id.Box_MobileNo, R.id.Box_Pancard};
    static final String[] VALID = {"Asha", "E123", "IT", "CSPIT", "9876543210", "ABCDE1234F"};
    static final String[] KEYS = {"Name", "Emp_Id", "Dept_name", "Ins_name", "Mo_No", "Pan_No"};
    /**
     * The order matters because click fills these fields by position. In taxed, the seventh value
     * lands in provident_fund, and in the deduction test the sixth lands in mediclaim.
     */
    static final int[] AMOUNTS = {R.id.income_1, R.id.income_2, R.id.professional_tax,
            R.id.house_loan_interest, R.id.educational_loan_interest, R.id.mediclaim,
            R.id.provident_fund, R.id.insurance_premium, R.id.child_tution_fees,
            R.id.housing_loan_principle_amount, R.id.insurance_pre_paid, R.id.public_provident_fund,
            R.id.national_saving_certificate, R.id.united_link_insurance_plan, R.id.mutual_fund,
            R.id.NPS_1};

    /**
     * Creates whatever activity the intent names, passing the intent so its extras are readable.
     * setup runs the activity through create, start and resume. asSubclass fails fast if the named
     * class is not an Activity.
     */
    static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Uses the package manager's launcher intent rather than a hard-coded class, so the tests
     * follow whichever activity the manifest marks as the entry point.
     */
    static Activity launch() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        return open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
    }

    /**
     * Every field in ids is rewritten, and fields past the end of values become empty. This lets a
     * test reuse one activity across cases without leftovers from the last case.
     */
    static Intent click(Activity a, int button, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(i < values.length ? values[i] : "");
        }
        a.findViewById(button).performClick();
        // Returns null when the click started nothing, which is how a rejected form shows up in
        // the tests.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Salary 500000 + 100000, professional tax 2400, provident fund 100000. */
    static Intent taxed() throws Exception {
        Activity basic = open(click(launch(), R.id.next_button, PERSONAL, VALID));
        // Expected gross is 600000 - 2400 - 100000 - 40000 = 457600, with the fixed 40000 taken
        // off as well.
        return click(basic, R.id.bu_next, AMOUNTS, "500000", "100000", "2400", "", "", "", "100000");
    }

    @Test
    public void launcherShowsWelcomeDialogThatOkDismisses() throws Exception {
        Activity start = launch();
        assertTrue(start instanceof Personal_Details);
        assertNotNull(((Personal_Details) start).getSupportActionBar());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Welcome Indian Citizen !!!"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the dismissal has taken effect before isShowing is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void validPersonalDetailsOpenBasicDetailsWithTheSixStrings() throws Exception {
        Intent next = click(launch(), R.id.next_button, PERSONAL, VALID);
        assertEquals(Basic_Details.class.getName(), next.getComponent().getClassName());
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(VALID[i], next.getStringExtra(KEYS[i]));
        }
    }

    @Test
    public void onlyTheFirstFailingPersonalFieldIsReported() throws Exception {
        // Each case: the field, its bad value, its message; the fields after it are left empty.
        Object[][] cases = {
                {0, "", "Please Fill The Name..."},
                {1, "", "Please Fill The Employee ID..."},
                {1, "E1234", "Please Fill The Department Name..."},
                {1, "E12345", "You Have Entered Wrong Employee ID..."},
                {2, "", "Please Fill The Department Name..."},
                {3, "", "Please Fill The Institute Name..."},
                {4, "", "Please Fill The Mobile Number..."},
                {4, "987654321", "You Have Entered Wrong Mobile No..."},
                {5, "", "Please Fill The PAN Number..."},
                {5, "ABCDE1234FG", "You Have Entered Wrong PAN No..."}};
        Activity start = launch();
        for (Object[] c : cases) {
            int field = (Integer) c[0];
            // Copying only field + 1 entries keeps the earlier fields valid and leaves the later
            // ones empty. A five-character ID such as E1234 therefore passes, and the empty
            // department is reported next.
            String[] values = java.util.Arrays.copyOf(VALID, field + 1);
            values[field] = (String) c[1];
            // Clears earlier toasts so the assertion sees only the toast from this click.
            ShadowToast.reset();
            assertNull(click(start, R.id.next_button, PERSONAL, values));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void salaryAndDeductionsGiveTheTaxInFinalDetails() throws Exception {
        Intent result = taxed();
        assertEquals(Final_Details.class.getName(), result.getComponent().getClassName());
        assertEquals(600000f, result.getFloatExtra("Total_Salary", -1), 0.01f);
        assertEquals(457600f, result.getFloatExtra("Gross_Salary", -1), 0.01f);
        assertEquals(10795.2f, result.getFloatExtra("final_tax", -1), 0.01f);
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(VALID[i], result.getStringExtra(KEYS[i]));
        }
    }

    @Test
    public void badSalaryOrDeductionsShowTheirToastAndOpenNothing() throws Exception {
        Activity basic = open(click(launch(), R.id.next_button, PERSONAL, VALID));
        // The salary check comes first, even when the deductions are too large as well.
        assertNull(click(basic, R.id.bu_next, AMOUNTS, "", "", "90000"));
        assertEquals("Please Enter Valid Amount Of Salary", ShadowToast.getTextOfLatestToast());
        // The raw amounts are checked without the fixed 40000, so a mediclaim above its cap still counts.
        assertNull(click(basic, R.id.bu_next, AMOUNTS, "100000", "", "", "", "", "100001"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your Deduction Is More Than Your Salary"));
        // An amount equal to the salary is accepted, so only a strictly larger deduction is
        // refused.
        assertNotNull(click(basic, R.id.bu_next, AMOUNTS, "100000", "", "", "", "", "100000"));
    }

    @Test
    public void resetClearsEveryAmount() throws Exception {
        Activity basic = open(click(launch(), R.id.next_button, PERSONAL, VALID));
        for (int id : AMOUNTS) {
            ((EditText) basic.findViewById(id)).setText("1");
        }
        basic.findViewById(R.id.bu_reset).performClick();
        for (int id : AMOUNTS) {
            assertEquals("", ((EditText) basic.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void eachTaxSlab() {
        // Built without an intent, so only the calculation methods and their result fields are
        // exercised, not the form flow.
        Basic_Details basic = Robolectric.buildActivity(Basic_Details.class).setup().get();
        // Each pair is a taxable amount and its expected tax. Both 250000 and 260000 yield zero.
        float[][] slabs = {{250000, 0}, {260000, 0}, {340000, 2080}, {400000, 7800}, {600000, 33800},
                {1200000, 179400}};
        for (float[] slab : slabs) {
            basic.cal_tax(slab[0]);
            assertEquals("tax on " + slab[0], slab[1], basic.final_tax, 0.01f);
        }
    }

    @Test
    public void eachDeductionCap() {
        Basic_Details basic = Robolectric.buildActivity(Basic_Details.class).setup().get();
        // None of these amounts reach a cap, so 1000000 - (2000 + 40000 + 10000 + 30000 + 50000 +
        // 100000 + 40000) = 728000.
        basic.cal_ded(1000000, 2000, 40000, 10000, 30000, 50000, 0, 0, 0, 0, 0, 0, 0, 0, 100000, 40000);
        assertEquals(728000f, basic.gross_salary, 0.01f);
        // Above every cap: 2400, 50000, 50000, 150000 for the nine investments, 150000 for NPS.
        basic.cal_ded(1000000, 3000, 60000, 10000, 60000, 100000, 100000, 0, 0, 0, 0, 0, 0, 0, 200000, 40000);
        assertEquals(547600f, basic.gross_salary, 0.01f);
    }

    @Test
    public void resultShowsTheFiguresAndSharesThem() throws Exception {
        Activity result = open(taxed());
        // Figures are shown in float string form, so whole amounts keep a trailing ".0".
        assertEquals("600000.0", ((TextView) result.findViewById(R.id.disp_total_salary)).getText().toString());
        assertEquals("457600.0", ((TextView) result.findViewById(R.id.disp_gross_salary)).getText().toString());
        assertEquals("10795.2", ((TextView) result.findViewById(R.id.disp_total_tax)).getText().toString());
        result.findViewById(R.id.bu_share).performClick();
        // Sharing goes through a chooser that wraps the actual send intent, which is unwrapped
        // below.
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Institute comes before Department here, which is the reverse of their order in the form
        // and in KEYS.
        assertEquals("Name :Asha\nEmployee ID :E123\nInstitute Name :CSPIT\nDepartment :IT"
                + "\nMobile No :9876543210\nPancard No :ABCDE1234F\nTotal Income :600000.0"
                + "\nTotal Tax :10795.2", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
