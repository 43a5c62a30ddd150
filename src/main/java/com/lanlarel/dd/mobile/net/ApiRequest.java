/*
 * Builds the JSON envelope sent to the mobile service and parses its replies. buildRequest wraps a
 * function path, a method and flat string parameters into one request string. parseResult and
 * checkResponse read the result node of a reply, where code "1" means success. parseMenus turns a
 * menu reply into a MenusDataVO holding two menu levels. The methods share no fields, so each call
 * stands alone.
 */
package com.lanlarel.dd.mobile.net;

import com.lanlarel.dd.mobile.jsonvo.MenuDataVO;
import com.lanlarel.dd.mobile.jsonvo.MenuSecondDataVO;
import com.lanlarel.dd.mobile.jsonvo.MenusDataVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * API请求构建与解析工具
 * 
 */
public final class ApiRequest {

	/**
	 * 构造请求数据
	 * 
	 * @param path
	 * @param method
	 * @param requestData
	 * @return
	 */
	public static String buildRequest(String path, String method, Map<String, String> requestData) {

		// Stays "" when the JSON writer throws; requestData must not be null, since only
		// JSONException is caught.
		String result = "";
		try {
			// For path "menu", method "query" and {"userId":"7"} the output is
			// {"head":{"function":"menu","method":"query"},"data":{"userId":"7"}}.
			JSONStringer json = new JSONStringer();

			json.object();

			json.key("head");
			json.object();
			json.key("function");
			json.value(path);
			json.key("method");
			json.value(method);
			json.endObject();

			json.key("data");
			json.object();
			for (Map.Entry<String, String> req : requestData.entrySet()) {
				// Appending "" turns a null key into the text "null" instead of letting key()
				// reject it; entries follow the map's own iteration order.
				json.key(req.getKey() + "");
				json.value(req.getValue());
			}
			json.endObject();

			json.endObject();

			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 解析API返回结果
	 * 
	 * @param jsonStr
	 *            JSON串
	 * @return 解析后结果
	 * @throws JSONException
	 */
	public static ResultVO parseResult(String jsonStr) throws JSONException {
		// Throws JSONException if the text is not JSON or lacks result, result.code or
		// result.message; nothing is caught here.
		ResultVO result = new ResultVO();

		// 默认的result节点
		JSONObject json = new JSONObject(jsonStr);
		JSONObject resultNode = json.getJSONObject("result");

		// 设置任务执行结果代码
		result.setCode(resultNode.getString("code"));

		// 设置任务执行结果消息内容
		result.setMessage(resultNode.getString("message"));

		return result;
	}

	/**
	 * 检查API返回结果：结果代码不是"1"时以返回的信息抛出
	 */
	public static void checkResponse(String jsonStr) throws JSONException {
		// Any code other than "1" becomes a JSONException carrying the server message, so callers
		// handle a failed reply and a malformed one in the same catch.
		ResultVO result = parseResult(jsonStr);
		if (!"1".equals(result.getCode())) {
			throw new JSONException(result.getMessage());
		}
	}

	/**
	 * 解析菜单
	 * 
	 * @param jsonStr
	 *            JSON串
	 * @return 解析后的菜单信息
	 */
	public static MenusDataVO parseMenus(String jsonStr) {
		// Returned even when parsing stops part way: for example, a missing menuList key leaves
		// the background URL set but no menu list.
		MenusDataVO menus = new MenusDataVO();
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject data = json.getJSONObject("data");
			// 主菜单背景URL
			menus.setBgUrl((data.getString("menuBgUrl")));
			JSONArray subMenuList = data.getJSONArray("submenuList");
			// The first pass groups each submenu under its parent's menuId, keeping array order
			// within a group, so the second pass can attach them by id; menuIds "A","B","A" give A
			// -> [first, third] and B -> [second].
			Map<String, List<MenuSecondDataVO>> twoLevelMenuMap = new HashMap<String, List<MenuSecondDataVO>>();
			for (int i = 0, sizei = subMenuList.length(); i < sizei; i++) {
				JSONObject subMenuNode = (JSONObject) subMenuList.get(i);
				MenuSecondDataVO second = new MenuSecondDataVO();
				// 子菜单ID
				second.setId(subMenuNode.getString("id"));
				// 子菜单系统ID
				second.setSysId(subMenuNode.getString("sysId"));
				// 子菜单Uicode
				second.setUicode(subMenuNode.getString("uicode"));
				// 子菜单所属的主菜单ID
				String menuIDKeyStr = subMenuNode.getString("menuId");
				second.setMenuId(menuIDKeyStr);
				// 子菜单名称
				second.setName(subMenuNode.getString("name"));
				// 子菜单Template
				second.setTemplate(subMenuNode.getString("template"));
				// 子菜单标题
				second.setTitle(subMenuNode.getString("title"));
				// 子菜单图标
				second.setImgButton(subMenuNode.getString("imgButton"));
				// 子菜单图标2
				second.setImgButton2(subMenuNode.getString("imgButton2"));
				// 子菜单urlIphone
				second.setUrlIphone(subMenuNode.getString("urlIphone"));
				// 子菜单urlIpad
				second.setUrlIpad(subMenuNode.getString("urlIpad"));
				// 子菜单urlAndroid
				second.setUrlAndroid(subMenuNode.getString("urlAndroid"));
				// 子菜单urlApad
				second.setUrlApad(subMenuNode.getString("urlApad"));
				// 子菜单urlWindows
				second.setUrlWindows(subMenuNode.getString("urlWindows"));
				// 子菜单urlWpad
				second.setUrlWpad(subMenuNode.getString("urlWpad"));
				// 子菜单Index
				second.setIndex(subMenuNode.getString("index"));
				// 子菜单Leftbutton
				second.setLeftbutton(subMenuNode.getString("leftbutton"));
				// 子菜单Rightbutton
				second.setRightbutton(subMenuNode.getString("rightbutton"));

				if (twoLevelMenuMap.get(menuIDKeyStr) == null) {
					List<MenuSecondDataVO> secondList = new ArrayList<MenuSecondDataVO>();
					secondList.add(second);
					twoLevelMenuMap.put(menuIDKeyStr, secondList);
				} else {
					twoLevelMenuMap.get(menuIDKeyStr).add(second);
				}
			}
			// The second pass builds top-level menus in array order; a submenu whose menuId
			// matches no menu id is never attached, and a menu with no group keeps MenuDataVO's
			// default submenu value.
			ArrayList<MenuDataVO> menuList = new ArrayList<MenuDataVO>();
			FileManager fileManager = new FileManager();
			JSONArray firstLevelMenuList = data.getJSONArray("menuList");
			for (int i = 0, sizei = firstLevelMenuList.length(); i < sizei; i++) {
				JSONObject first = (JSONObject) firstLevelMenuList.get(i);
				MenuDataVO menuDataVO = new MenuDataVO();
				String menuIDKeyStr = first.getString("id");
				// 菜单ID
				menuDataVO.setId(menuIDKeyStr);
				// 菜单编号
				menuDataVO.setUicode(first.getString("uicode"));
				// 菜单系统ID
				menuDataVO.setSysId(first.getString("sysId"));
				// 菜单名称
				menuDataVO.setName(first.getString("name"));
				// 菜单NextuiType
				menuDataVO.setNextuiType(first.getString("nextuiType"));
				// 菜单Nextui
				String nextuiKeyStr = first.getString("nextui");
				menuDataVO.setNextui(nextuiKeyStr);
				// 菜单imgButton
				menuDataVO.setImgButton(first.getString("imgButton"));
				// 菜单imgButton2
				menuDataVO.setImgButton2(first.getString("imgButton2"));
				// 菜单Index
				menuDataVO.setIndex(first.getString("index"));
				// 菜单Type
				menuDataVO.setType(first.getString("type"));
				// 菜单Template
				menuDataVO.setTemplate(first.getString("template"));
				// 关联子菜单
				if (twoLevelMenuMap.get(menuIDKeyStr) != null) {
					menuDataVO.setMenuSecondDataVOs((twoLevelMenuMap.get(menuIDKeyStr)));
				}
				if (!menuIDKeyStr.equals("")) {
					fileManager.getImagePath(nextuiKeyStr);
				}
				menuList.add(menuDataVO);
			}
			menus.setMenuDataVO(menuList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return menus;
	}
}
