/*
 * Lists the kinds of ordering store. Each kind holds the relative web service paths to fetch the
 * store, its menus, items by menu, option sets, up-sell categories and items by category, and to
 * save an order. It also gives a localized confirmation message chosen per kind.
 */
package com.tornelia.icedroidplus.core.model;

import com.tornelia.icedroidplus.core.utility.LocalizedText;

public enum StoreType
 {
/**
 * Argument order: store, all menus, items by menu, option sets, up-sell, items by category, save
 * order.
 */
DINING ("WSDiningService.asmx/getDiningStore", "WSDiningService.asmx/GetAllDiningMenus", "WSDiningService.asmx/getItemsByMenu", "WSDiningService.asmx/getOptionSets", "WSDiningService.asmx/getUpSellCategoriesbyTime", "WSDiningService.asmx/getItemsByCategory", "WSDiningService.asmx/SaveDiningOrder"),
 /**
  * Only DINING has non-empty up-sell and items-by-category paths; every other type passes empty
  * strings for both.
  */
 SPA ("WSSpaService.asmx/getSpaStore", "WSSpaService.asmx/GetAllSpaMenus", "WSSpaService.asmx/getItemsByMenu", "WSSpaService.asmx/getOptionSets", "",  "", "WSSpaService.asmx/SaveSpaOrderMulOptionSet"),
/**
 * REQUEST_ITEM is the only type whose all-menus and option-sets paths are empty.
 */
REQUEST_ITEM ("WSRequestItemStore.asmx/getRequestItemStore",  "", "WSRequestItemStore.asmx/getRequestItems",  "",  "",  "", "WSRequestItemStore.asmx/SaveRequestItemOrder"),
 LAUNDRY_VALET ("WSLaundryValetStore.asmx/getLaundryValetStore", "WSLaundryValetStore.asmx/GetAllLaundryValetStore", "WSLaundryValetStore.asmx/getItemsByMenu", "WSLaundryValetStore.asmx/getOptionSets",  "",  "", "WSLaundryValetStore.asmx/SaveLaundryOrderMulOptionSet"),
CUSTOM ("WSDynamicStore.asmx/getDynamicStoreInfo", "WSDynamicStore.asmx/GetAllCustomMenus", "WSDynamicStore.asmx/getItemsByMenu", "WSDynamicStore.asmx/getOptionSets",  "",  "", "WSDynamicStore.asmx/SaveStoreOrderMulOptionSet");

    private String storeUrl;
    private String allMenusUrl;
    private String itemsByMenuUrl;
    private String optionSetsUrl;
    private String upSellUrl;
    private String itemsByCategoryUrl;
    private String saveOrderUrl;

    private StoreType(String storeUrl, String allMenusUrl, String itemsByMenuUrl, String optionSetsUrl, String upSellUrl, String itemsByCategoryUrl, String saveOrderUrl)
    {
        this.storeUrl=storeUrl;
        this.allMenusUrl=allMenusUrl;
        this.itemsByMenuUrl=itemsByMenuUrl;
        this.optionSetsUrl=optionSetsUrl;
        this.upSellUrl=upSellUrl;
        this.itemsByCategoryUrl=itemsByCategoryUrl;
        this.saveOrderUrl=saveOrderUrl;
    }

    public String getStoreUrl()
    {
        return this.storeUrl;
    }

    public String getAllMenusUrl()
    {
        return this.allMenusUrl;
    }

    public String getItemsByMenuUrl()
    {
        return this.itemsByMenuUrl;
    }

    public String getOptionSetsUrl()
    {
        return this.optionSetsUrl;
    }

    public String getUpSellUrl()
    {
        return this.upSellUrl;
    }

    public String getItemsByCategoryUrl()
    {
        return this.itemsByCategoryUrl;
    }

    public String getSaveOrderUrl()
    {
        return this.saveOrderUrl;
    }

    /**
     * Picks a message key from the stores section by comparing this constant with each one in
     * turn. The final null branch is reached only if a constant has no branch of its own, which
     * cannot happen with the five shown here.
     */
    public String getConfirmationText()
    {
        String text;
        // For example, SPA fails this test, matches the next one and returns the text for the key
        // spaConfirmation.
        if (this.equals(StoreType.DINING))
        {
            text=LocalizedText.getText("stores","diningConfirmation");
        }
        else
        {
            if (this.equals(StoreType.SPA))
            {
                text=LocalizedText.getText("stores","spaConfirmation");
            }
            else
            {
                if (this.equals(StoreType.REQUEST_ITEM))
                {
                    text=LocalizedText.getText("stores","requestItemConfirmation");
                }
                else
                {
                    if (this.equals(StoreType.LAUNDRY_VALET))
                    {
                        text=LocalizedText.getText("stores","laundryValetConfirmation");
                    }
                    else
                    {
                        if (this.equals(StoreType.CUSTOM))
                        {
                            text=LocalizedText.getText("stores","customConfirmation");
                        }
                        else
                        {
                            text=null;
                        }
                    }
                }
            }
        }
        return text;
    }
}
