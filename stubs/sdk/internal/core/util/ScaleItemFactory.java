/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package sdk.internal.core.util;

import com.qingniu.scale.model.BleScaleData;
import com.qn.device.out.QNScaleItemData;
import com.qn.device.out.QNUser;

/**
 * Builds the extra items of a measurement by item id. The stand-in has none of the vendor's body
 * formulas: the item carries its id as its name and the value 0.
 */
public class ScaleItemFactory {
    public static QNScaleItemData create(QNUser user, BleScaleData data, int itemId, boolean eightElectrodes) {
        QNScaleItemData item = new QNScaleItemData();
        item.itemId = itemId;
        item.name = "item " + itemId;
        item.value = 0.0;
        item.indicatorFlag = 0;
        return item;
    }
}
