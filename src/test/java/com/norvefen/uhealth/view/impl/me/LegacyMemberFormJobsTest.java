/*
 * Drives the legacy add and edit member screen through Robolectric, against the backend started
 * once for the class, and checks two input filters on AddMember. The first test walks from the
 * main screen's tabs to the add form with JobKit taps, types keys into the age field, saves, and
 * then polls the app database for the new row. The second opens AddMember directly with a stored
 * member in its intent and checks the nickname filter.
 */
package com.norvefen.uhealth.view.impl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.InputType;
import android.view.KeyEvent;
import android.widget.EditText;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.impl.account.MemberManage;
import com.norvefen.uhealth.view.impl.main.AddMember;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;

/** The v1 member form (我的 → 家庭成员管理 → 添加成员) reads its age with Integer.valueOf, so the age field takes digits only. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMemberFormJobsTest {
    /**
     * Started once for the class because both tests sign in through it. Each test signs in with a
     * different number.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** Letters typed into 年龄 are refused, so 保存 with age 25 stores the member instead of crashing on Integer.valueOf. */
    @Test public void ageTakesDigitsOnlyAndSaves() {
        // signIn returns the user id, which later becomes the userId condition of the database
        // lookup.
        String uid = LegacyKit.signIn("13800007661");
        MainActivity main = LegacyKit.main();
        JobKit.tap(LegacyKit.tab(main, "我的"), "家庭成员管理");
        MemberManage manage = LegacyKit.started(MemberManage.class);
        JobKit.tap(manage.getWindow().getDecorView(), "添加成员");
        AddMember add = LegacyKit.started(AddMember.class);
        ((EditText) add.findViewById(R.id.edittext_nickname)).setText("舅舅");
        EditText age = add.findViewById(R.id.edittext_birthday);
        // Masking with TYPE_MASK_CLASS drops the variation and flag bits, so only the input class
        // is compared. A number class is what makes the EditText key listener refuse letters.
        assertEquals(InputType.TYPE_CLASS_NUMBER, age.getInputType() & InputType.TYPE_MASK_CLASS);
        // Sends A, 2 and 5 as down and up pairs. A is refused, so the text must end as "25" and
        // not "A25".
        for (int key : new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_5}) {
            age.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            age.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("25", age.getText().toString());
        JobKit.tap(add.getWindow().getDecorView(), "保存");
        // Saving does not finish within the tap, so the test polls until a member with this user
        // id and nickname exists before it reads the row.
        Map<String, Object> c = new HashMap<>();
        c.put("userId", uid);
        c.put("nickName", "舅舅");
        DatabaseService db = GlobalContext.getDatabase();
        JobKit.await("member added", () -> db.getFamilyMemberByCondition(c) != null);
        FamilyMember member = db.getFamilyMemberByCondition(c);
        assertNotNull(member.getBirthday());
        // The age is derived back from the stored birthday, so 25 shows that the typed digits
        // reached the record.
        assertEquals(25, member.calAgeByBirthday());
    }

    /** Editing a member: a '^' typed into the nickname is stripped like any other symbol, instead of the filter re-running until the stack overflows. */
    @Test public void caretInEditedNicknameIsStripped() {
        String uid = LegacyKit.signIn("13800007662");
        DatabaseService db = GlobalContext.getDatabase();
        // The signed-in user's own member record, found by the user id, is the one opened for
        // editing.
        FamilyMember me = db.getFamilyMemberById(uid);
        // Built straight from an intent carrying the member in the familymember extra. setup runs
        // create through resume, so the screen's filters are installed before text is set.
        AddMember edit = org.robolectric.Robolectric.buildActivity(AddMember.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddMember.class).putExtra("familymember", (java.io.Serializable) me)).setup().get();
        EditText name = edit.findViewById(R.id.edittext_nickname);
        // setText runs the input filters at once, so the filtered text can be read back on the
        // next line.
        name.setText("小明^");
        assertEquals("小明", name.getText().toString());
    }
}
