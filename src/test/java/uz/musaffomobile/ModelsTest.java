/*
 * Converts server data into models. FormaResultModel and SelectModel are built from a JSONObject
 * by wrap, and FormaResultModel is written to a Parcel and read back through CREATOR. LoginModel
 * is filled by Gson from the keys of the login reply. No stub server is involved, so the plain
 * Robolectric runner is enough.
 */
package uz.musaffomobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uz.musaffomobile.model.FormaResultModel;
import uz.musaffomobile.model.LoginModel;
import uz.musaffomobile.model.SelectModel;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Holds the three keys every FormaResultModel case below except broken contains; with only
     * these, wrap still succeeds.
     */
    private static final String REQUIRED = "\"templateName\":\"Suv\",\"reporterName\":\"ishchi\",\"timeAgo\":\"2 kun\"";

    @Test
    public void formaResultWrapsAndSurvivesAParcel() throws Exception {
        // JSON keys map to getters under other names: sd_id to getSd_id, templateName to getName,
        // reporterId to getCreatorMemberId, reporterName to getCreatorMember, created_at to
        // getCreatedDate and schedule_date to getScheduleDate.
        FormaResultModel full = FormaResultModel.wrap(new JSONObject("{\"sd_id\":4,\"id\":9,\"manager_id\":1,"
                + "\"schedule_date\":\"2026-12-01\",\"created_at\":\"2026-12-02\",\"reporterId\":\"2\",\"bcount\":\"3\"," + REQUIRED + "}"));
        // chatBCount is not in the JSON; it is set after wrap to check that the parcel also
        // carries fields set later.
        full.setChatBCount("1");
        Parcel parcel = Parcel.obtain();
        full.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the first value written.
        parcel.setDataPosition(0);
        FormaResultModel copy = FormaResultModel.CREATOR.createFromParcel(parcel);
        assertEquals(Long.valueOf(4), copy.getSd_id());
        assertEquals(Long.valueOf(9), copy.getId());
        assertEquals(Long.valueOf(1), copy.getManagerId());
        // The JSON has no backup manager key, so the field stays null through the parcel.
        assertNull(copy.getBackupManagerId());
        assertEquals("Suv", copy.getName());
        assertEquals("2", copy.getCreatorMemberId());
        assertEquals("ishchi", copy.getCreatorMember());
        assertEquals("2026-12-02", copy.getCreatedDate());
        assertEquals("2026-12-01", copy.getScheduleDate());
        assertEquals("2 kun", copy.getTimeAgo());
        assertEquals("3", copy.getBcount());
        assertEquals("1", copy.getChatBCount());

        FormaResultModel bare = FormaResultModel.wrap(new JSONObject("{" + REQUIRED + "}"));
        assertNull(bare.getId());
        assertNull(bare.getBcount());
        assertEquals("2 kun", bare.getTimeAgo());

        // Without templateName and reporterName, wrap keeps id 5 but leaves createdDate and
        // timeAgo null, although both keys are present.
        FormaResultModel broken = FormaResultModel.wrap(new JSONObject("{\"id\":5,\"created_at\":\"x\",\"timeAgo\":\"1\"}"));
        assertEquals(Long.valueOf(5), broken.getId());
        assertNull(broken.getCreatedDate());
        assertNull(broken.getTimeAgo());
    }

    @Test
    public void selectModelWrapsIdAndName() throws Exception {
        SelectModel model = SelectModel.wrap(new JSONObject("{\"id\":2,\"name\":\"ishchi\",\"bcount\":\"1\"}"));
        assertEquals(Long.valueOf(2), model.getId());
        assertEquals("ishchi", model.getName());
        assertEquals("1", model.getBcount());
        // With no id key, name also comes back null even though it is given.
        SelectModel noId = SelectModel.wrap(new JSONObject("{\"name\":\"ishchi\"}"));
        assertNull(noId.getId());
        assertNull(noId.getName());
    }

    @Test
    public void loginModelReadsTheServerKeys() {
        // Gson maps admin_id, admin_lock and role_id to getAdminId, getAdminLock and getRoleId,
        // and reads the nested director object; the absent admin email gives null.
        LoginModel model = new Gson().fromJson("{\"api_status\":true,\"api_message\":\"ok\",\"admin_id\":2,"
                + "\"admin_name\":\"ishchi\",\"admin_lock\":1,\"role_id\":2,\"director\":{\"username\":\"direktor\"}}", LoginModel.class);
        assertEquals(Boolean.TRUE, model.getApi_status());
        assertEquals(Integer.valueOf(2), model.getAdminId());
        assertEquals(Integer.valueOf(1), model.getAdminLock());
        assertEquals(Long.valueOf(2), model.getRoleId());
        assertEquals("direktor", model.getDirector().getUsername());
        assertNull(model.getAdminEmail());
    }
}
