package com.lanlarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * STAND-IN (see BackEnd) for the car tab of the precise quote: the vehicle register by plate
 * (quote/vehicleInfoInquiry), the model library by frame number or by model and brand
 * (quote/getCarModel, with a picture captcha for the 3201 companies' frame-number search;
 * quote/checkCarModel), and the driving-licence recognition (picture/recognizeImage). The
 * recognition stand-in cannot read a photo: it checks that a licence JPEG was sent (the type the
 * camera answers for the car tab's 03, vehicle_license) and answers the fields of the vehicle it
 * holds for the sender's company.
 */
final class QuoteCalls {

	/** 3 x 5 dot pictures of the digits 0-9, a row of three bits each */
	private static final int[][] DIGITS = {
		{7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
		{7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7},
	};

	private QuoteCalls() {
	}

	static void register(BackEnd backEnd) {
		JsonArray vehicles = backEnd.list("vehicles");
		JsonArray models = backEnd.list("carModels");
		if (!backEnd.store.has("captchas")) {
			backEnd.store.add("captchas", new JsonObject());
		}
		// the picture codes given out, by their number
		JsonObject captchas = backEnd.store.getAsJsonObject("captchas");
		backEnd.on("quote", "vehicleInfoInquiry", request -> {
			// the registered car and owner of the plate; the enroll date typed must be the registered one
			JsonObject v = find(vehicles, "licenseNo", request.text("licenseNo").trim());
			if (v == null) {
				throw new BackEnd.Refusal("未查询到该号牌的车辆信息");
			}
			if (!text(v, "enrollDate").equals(request.text("enrollDate"))) {
				throw new BackEnd.Refusal("初登日期与车辆登记信息不符");
			}
			JsonObject car = new JsonObject();
			JsonObject owner = new JsonObject();
			for (String key : new String[] {"vehicleType", "vehicleBrand", "engineNo", "licenseNo", "licenseType", "frameNo", "transferDate", "enrollDate"}) {
				car.addProperty(key, text(v, key));
			}
			for (String key : new String[] {"carOwner", "ownerBirthday", "ownerGender", "ownerIdNo", "ownerIdType"}) {
				owner.addProperty(key, text(v, key));
			}
			JsonObject data = new JsonObject();
			data.add("car", car);
			data.add("carOwner", owner);
			return data;
		});
		backEnd.on("quote", "getCarModel", request -> {
			// searchTag 1 looks the frame number's first 8 characters up, any other the model or brand
			JsonObject data = new JsonObject();
			JsonArray extendInfos = new JsonArray();
			String frameNo = request.text("frameNo");
			boolean byFrame = "1".equals(request.text("searchTag"));
			if (byFrame && request.text("comCode").startsWith("3201")) {
				// Jiangsu's platform asks a picture code first, then takes the code typed for its number
				Map<String, String> sent = new HashMap<String, String>();
				if (request.data.has("extendInfos")) {
					for (JsonElement e : request.data.getAsJsonArray("extendInfos")) {
						sent.put(text(e.getAsJsonObject(), "key"), text(e.getAsJsonObject(), "value"));
					}
				}
				String checkNo = sent.get("checkNo");
				if (checkNo == null || !captchas.has(checkNo)) {
					checkNo = "CK" + new Random().nextInt(1000000);
					captchas.addProperty(checkNo, String.format("%04d", new Random().nextInt(10000)));
					extendInfos.add(pair("checkNo", checkNo));
					extendInfos.add(pair("checkCode", picture(captchas.get(checkNo).getAsString())));
					data.add("carModels", new JsonArray());
					data.add("extendInfos", extendInfos);
					return data;
				}
				if (!captchas.get(checkNo).getAsString().equals(sent.get("checkCode"))) {
					throw new BackEnd.Refusal("验证码错误");
				}
				captchas.remove(checkNo);
				extendInfos.add(pair("checkNo", checkNo));
			}
			JsonArray found = new JsonArray();
			for (JsonElement e : models) {
				JsonObject m = e.getAsJsonObject();
				JsonObject jy = m.getAsJsonObject("vehicleJingyou");
				boolean match = byFrame ? frameNo.length() >= 8 && frameNo.substring(0, 8).equals(text(m, "vinPrefix"))
						: !text(jy, "vehicleName").isEmpty() && request.text("vehicleModel").contains(text(jy, "vehicleName"))
								|| !request.text("vehicleBrand").isEmpty() && request.text("vehicleBrand").equals(text(m, "vehicleBrand"));
				if (match) {
					found.add(m);
				}
			}
			if (found.size() == 0) {
				throw new BackEnd.Refusal("未查询到符合条件的车型");
			}
			// the platform answers the plate, plate type and engine it has registered for the frame number
			JsonObject v = find(vehicles, "frameNo", frameNo);
			data.addProperty("licenseNo", v != null ? text(v, "licenseNo") : request.text("licenseNo"));
			data.addProperty("licenseType", v != null ? text(v, "licenseType") : request.text("licenseType"));
			data.addProperty("engineNo", v != null ? text(v, "engineNo") : request.text("engineNo"));
			data.addProperty("searchSequenceno", "Q" + request.text("comCode") + frameNo);
			data.add("carModels", found);
			data.add("extendInfos", extendInfos);
			return data;
		});
		backEnd.on("quote", "checkCarModel", request -> {
			// the chosen model is checked against the frame number; the platform answers its own record
			JsonObject m = null;
			for (JsonElement e : models) {
				if (text(e.getAsJsonObject().getAsJsonObject("vehicleJingyou"), "vehicleCode").equals(request.text("vehiclecode"))) {
					m = e.getAsJsonObject();
				}
			}
			String vin = request.text("vinNo");
			if (m == null || vin.length() < 8 || !vin.substring(0, 8).equals(text(m, "vinPrefix"))) {
				throw new BackEnd.Refusal("所选车型与车架号不符");
			}
			JsonObject jy = m.getAsJsonObject("vehicleJingyou");
			JsonObject checked = new JsonObject();
			checked.addProperty("industryModelCode", text(jy, "industryModelCode"));
			checked.addProperty("industryVehicleCode", text(jy, "industryVehicleCode"));
			checked.addProperty("industryVehicleName", text(jy, "industryVehicleName"));
			checked.add("vehicleJingyouForCheckVO", jy);
			JsonArray list = new JsonArray();
			list.add(checked);
			JsonObject data = new JsonObject();
			data.add("vehicleModels", list);
			return data;
		});
		backEnd.on("picture", "recognizeImage", request -> {
			byte[] image = Base64.getDecoder().decode(request.text("bytes"));
			if (!"vehicle_license".equals(request.text("imageType"))) {
				throw new BackEnd.Refusal("只能识别行驶证影像");
			}
			if (image.length < 2 || (image[0] & 0xff) != 0xff || (image[1] & 0xff) != 0xd8) {
				throw new BackEnd.Refusal("影像不是JPEG图片");
			}
			JsonObject v = find(vehicles, "comCode", request.text("comCode"));
			if (v == null) {
				throw new BackEnd.Refusal("未识别出行驶证信息");
			}
			JsonArray fields = new JsonArray();
			fields.add(field("车牌号", text(v, "licenseNo")));
			fields.add(field("车辆识别代码", text(v, "frameNo")));
			fields.add(field("发动机号码", text(v, "engineNo")));
			fields.add(field("品牌型号", text(v, "vehicleType")));
			JsonObject data = new JsonObject();
			data.add("recognizedFields", fields);
			return data;
		});
	}

	private static JsonObject find(JsonArray rows, String key, String value) {
		for (JsonElement e : rows) {
			if (text(e.getAsJsonObject(), key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static JsonObject pair(String key, String value) {
		JsonObject o = new JsonObject();
		o.addProperty("key", key);
		o.addProperty("value", value);
		return o;
	}

	private static JsonObject field(String name, String value) {
		JsonObject o = new JsonObject();
		o.addProperty("field", name);
		o.addProperty("value", value);
		return o;
	}

	/** A PNG of the code's digits, Base64 as the platform sends its picture. */
	private static String picture(String code) {
		BufferedImage img = new BufferedImage(code.length() * 16 + 4, 24, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.setColor(Color.BLUE);
		for (int i = 0; i < code.length(); i++) {
			int[] rows = DIGITS[code.charAt(i) - '0'];
			for (int y = 0; y < 5; y++) {
				for (int x = 0; x < 3; x++) {
					if ((rows[y] >> (2 - x) & 1) == 1) {
						g.fillRect(4 + i * 16 + x * 4, 2 + y * 4, 4, 4);
					}
				}
			}
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}
}
