package com.lanlarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.lanlarel.stub.server.PremiumCalls.number;
import static com.lanlarel.stub.server.PremiumCalls.text;

/**
 * STAND-IN (see {@link BackEnd}) for a proposal's underwriting and payment, on PremiumCalls' stored
 * orders: the underwriting of a proposal submitted to it, the payment addresses of an underwritten
 * proposal (quote/getPayUrl: the Alipay cashier page, and the WeChat cashier page as a QR code),
 * that cashier page (/pay) and the confirmation of a card payment (quote/payResultConfirm).
 *
 * <p>Underwriting rule: a proposal in underwriting (核保中 "9") is decided when it is next asked
 * about (submitCore/underInquery). One whose quote asked an expected discount of more than
 * {@link #DISCOUNT_LIMIT} % is refused (核保失败 "3"); any other is underwritten and awaits payment
 * (待支付 "4") with its payment number and check code.
 */
final class ProposalCalls {

	/** The largest expected discount, in percent, that the stand-in's underwriting accepts. */
	static final double DISCOUNT_LIMIT = 30;

	private ProposalCalls() {
	}

	static void register(BackEnd backEnd) {
		JsonArray orders = backEnd.list("orders");
		backEnd.on("quote", "getPayUrl", request -> {
			// the payment of a proposal awaiting it, asked for with its payment number and check code
			JsonObject order = awaitingPayment(orders, request.text("proposalNo"));
			if (!text(order, "payApplyNo").equals(request.text("paymentNo")) || !text(order, "identityCode").equals(request.text("checkNo"))) {
				throw new BackEnd.Refusal("支付号或验证码不正确");
			}
			JsonObject data = new JsonObject();
			data.addProperty("url", cashier("alipay", order));
			data.addProperty("qrCode", qrCode(cashier("wxpay", order)));
			return data;
		});
		backEnd.on("quote", "payResultConfirm", request -> {
			// the card payment of a proposal awaiting it is confirmed: the order is paid (已支付)
			awaitingPayment(orders, request.text("proposalNo")).addProperty("underWriteStatus", "6");
			return null;
		});
		backEnd.onPath("/pay", (path, query, body) -> {
			Map<String, String> asked = ShellCalls.query(query);
			JsonObject order = PremiumCalls.order(orders, "payApplyNo", asked.getOrDefault("paymentNo", ""));
			return ShellCalls.page("wxpay".equals(asked.get("channel")) ? "微信支付" : "支付宝收银台", "支付号 " + text(order, "payApplyNo")
					+ " 投保单号 " + text(order, "proposalNo") + " 应付金额 ￥" + text(order, "sumPremium"));
		});
	}

	/** The underwriting rule (see the class comment), for a proposal in underwriting. */
	static void underwrite(JsonObject order) {
		if (!"9".equals(text(order, "underWriteStatus"))) {
			return;
		}
		JsonObject quoted = order.has("request") ? order.getAsJsonObject("request") : new JsonObject();
		if (number(quoted, "expectDiscount") > DISCOUNT_LIMIT) {
			order.addProperty("underWriteStatus", "3");
		} else {
			PremiumCalls.paymentCode(order);
			order.addProperty("underWriteStatus", "4");
		}
	}

	private static JsonObject awaitingPayment(JsonArray orders, String proposalNo) {
		JsonObject order = PremiumCalls.order(orders, "proposalNo", proposalNo);
		if (!"4".equals(text(order, "underWriteStatus"))) {
			throw new BackEnd.Refusal("该投保单不是待支付状态");
		}
		return order;
	}

	/** The cashier page of the order's payment on the channel. */
	private static String cashier(String channel, JsonObject order) {
		return BackEnd.base() + "/pay?channel=" + channel + "&paymentNo=" + URLEncoder.encode(text(order, "payApplyNo"), StandardCharsets.UTF_8);
	}

	/** The text as a QR code, a PNG in Base64 as the app decodes it. */
	private static String qrCode(String text) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
			BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
			for (int x = 0; x < matrix.getWidth(); x++) {
				for (int y = 0; y < matrix.getHeight(); y++) {
					image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			return Base64.getEncoder().encodeToString(png.toByteArray());
		} catch (WriterException | IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
