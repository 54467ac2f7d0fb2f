/*
 * Checks the data manager against a shop server started before each test and stopped after it.
 * Entities must parse from the server's replies, refusals must surface as ApiException carrying
 * the server's code and message, and a logged-in session must see its own writes.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.http.ApiException;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.request.AddressEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shop.ShopServer;
import support.Shop;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private ShopServer server;
    private ApiServiceImpl data;

    @Before
    public void setUp() {
        server = Shop.start();
        data = App.getInstance().getDataManager();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void boxListComesBackAsEntities() {
        // The box list for argument "1" must be non-empty, and its first entry must carry a name
        // and levels.
        List<BoxEntity> boxes = Shop.value(data.getBox("1"));
        assertFalse(boxes.isEmpty());
        assertFalse(boxes.get(0).getName().isEmpty());
        assertFalse(boxes.get(0).getLevelList().isEmpty());
    }

    @Test
    public void aRefusalBecomesApiExceptionWithTheServersMessage() {
        // A wrong password must yield a nonzero error code and a message; an address page
        // requested without login comes back with code 401.
        ApiException e = (ApiException) Shop.error(data.loginByPwd("13800138000", "wrong"));
        assertTrue(e.getErrCode() != 0);
        assertFalse(e.getErrMsg().isEmpty());

        ApiException notLoggedIn = (ApiException) Shop.error(data.getAddressPage(1, 10));
        assertEquals(401, notLoggedIn.getErrCode());
    }

    @Test
    public void anAddedAddressIsListedWithTheSessionsToken() {
        Shop.login("13800138000", "123456");
        // Page size 50 covers the whole list while it stays under 50 rows, so the before and after
        // counts compare the full list.
        int before = Shop.value(data.getAddressPage(1, 50)).getData().size();

        AddressEntity address = new AddressEntity();
        address.setContacts("测试收件人");
        address.setPhone("13700000000");
        address.setProvinceCode("110000");
        address.setCityCode("110100");
        address.setAreaCode("110105");
        address.setAddress("朝阳区一号");
        address.setIsDefault(0);
        Shop.value(data.addNewAddress(address));

        List<ManageEntity> after = Shop.value(data.getAddressPage(1, 50)).getData();
        // There must be exactly one more row, and one of the rows must carry the new contact name.
        assertEquals(before + 1, after.size());
        boolean found = false;
        for (ManageEntity entity : after) {
            found |= "测试收件人".equals(entity.getContacts());
        }
        assertTrue(found);
    }
}
