package com.norvefen.uhealth.view.activity.device.fat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.norvefen.bluetooth.le.device.scale.WeightData;
import com.norvefen.uhealth.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import standin.app.JobKit;

/** What the body-fat report shows for a weighing: weight grade and colour, body shape, the items out of range first, and each item's ranges for the member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BodyFatReportTest {
    @After public void close() { JobKit.closeWindows(); }

    /** The report the scale page opens for a weighing of a member of this sex, age and height. */
    private static BFReportActivity report(WeightData w, int sex, int age, int height) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BFReportActivity.class)
                .putExtra("KEY_FAT_DATA", BodyFatUtil.convertWeightData(w, sex, age, height));
        BFReportActivity a = Robolectric.buildActivity(BFReportActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static String text(View v, int id) {
        TextView t = v.findViewById(id);
        return t == null || t.getVisibility() != View.VISIBLE ? "" : t.getText().toString();
    }

    /** Weight, its grade, BMI and body shape as the report's head shows them. */
    private static String summary(BFReportActivity a) {
        View v = a.findViewById(android.R.id.content);
        return text(v, R.id.text_weight) + " " + text(v, R.id.text_level) + " " + text(v, R.id.text_bmi) + " " + text(v, R.id.text_shape);
    }

    /** The item rows top to bottom: "[header] label value unit remark". */
    private static List<String> items(BFReportActivity a) {
        RecyclerView list = a.findViewById(R.id.list_detail);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.text_label_item) == null) continue;
            String head = text(row, R.id.text_count);
            out.add((head.isEmpty() ? "" : "[" + head + "] ") + text(row, R.id.text_label_item) + " " + text(row, R.id.text_val)
                    + text(row, R.id.text_unit) + " " + text(row, R.id.text_remark));
        }
        return out;
    }

    /** Opens an item as a tap does; returns its bar's scale labels and the tip under it. */
    private static String open(BFReportActivity a, String label) {
        RecyclerView list = a.findViewById(R.id.list_detail);
        View row = JobKit.withText(list, label);
        while (row.getParent() != list) row = (View) row.getParent();
        int at = list.getChildAdapterPosition(row);
        row.findViewById(R.id.layout_item).performClick();
        ShadowLooper.idleMainLooper();
        View child = list.findViewHolderForAdapterPosition(at + 1).itemView;
        return String.join(",", (String[]) ReflectionHelpers.getField(child.findViewById(R.id.color_bar), "markers")) + " " + text(child, R.id.text_tip);
    }

    @Test public void reportRatesTheWeighingAgainstTheMembersRanges() {
        // a man of 59, 171 cm: 80 kg, fat 24 %, water 50 %, muscle 55 kg, bone 3.2 kg, visceral 12, BMR 1600
        BFReportActivity man = report(new WeightData(80f, 24f, 50f, 55f, 3.2f, 12, 1600, 60), 0, 59, 171);
        assertEquals("80.0 偏胖 27.4 肌肉型肥胖", summary(man));
        assertEquals(ContextCompat.getColor(man, R.color.weight_level_4), ((TextView) man.findViewById(R.id.text_weight)).getCurrentTextColor());
        assertEquals(List.of("[3项异常] 体脂率 24.0% 肥胖", "水分 50.0% 偏低", "内脏脂肪 12级 偏高",
                "[3项正常] 基础代谢 1600 达标", "肌肉量 55.0kg 标准", "骨量 3.2kg 标准"), items(man));
        assertEquals("5,12,18,23,28,45 体脂率过高，建议制定减脂计划。", open(man, "体脂率"));
        assertEquals(",1350, 基础代谢达标，请继续保持。", open(man, "基础代谢"));
        assertEquals("44.0,49.4,59.4,66.0 肌肉量标准，请继续保持。", open(man, "肌肉量"));
        // a woman of 30, 160 cm whose weighing gave no fat reading: no body shape; only fat is out of range
        BFReportActivity woman = report(new WeightData(50f, 0f, 55f, 35f, 2.2f, 5, 1250, 28), 1, 30, 160);
        assertEquals("50.0 标准 19.5 未知", summary(woman));
        assertEquals(ContextCompat.getColor(woman, R.color.weight_level_1), ((TextView) woman.findViewById(R.id.text_weight)).getCurrentTextColor());
        assertEquals(List.of("[1项异常] 体脂率 0.0% 偏瘦", "[5项正常] 水分 55.0% 标准", "基础代谢 1250 达标", "内脏脂肪 5级 标准",
                "肌肉量 35.0kg 标准", "骨量 2.2kg 标准"), items(woman));
        assertEquals(",1170, 基础代谢达标，请继续保持。", open(woman, "基础代谢"));
    }

    /** The report drawn as the screen shows it: its BMI bar is given no comments. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) public void reportDraws() {
        View root = report(new WeightData(70f, 22f, 52f, 50f, 3f, 8, 1550, 31), 0, 30, 175).getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
    }
}
