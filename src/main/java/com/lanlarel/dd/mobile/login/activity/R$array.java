/*
 * Maps array names to int identifiers through public static final constants, mostly grouped in
 * pairs: a _key or _keys constant and a matching _value, _values or _vlaues constant, each with
 * its own number. Every value shares the upper half 0x7f0c, so none can equal an animation
 * identifier, whose upper half is 0x7f04. The fields are final and can only be read. They are
 * listed by name rather than by number, and the lower halves, spread between 0x0000 and 0x0104, do
 * not rise in listing order.
 */
package com.lanlarel.dd.mobile.login.activity;

/**
 * All fields are compile-time constants, so their numbers are copied into each class that reads
 * them when that class compiles; renumbering an entry has no effect on callers until they are
 * rebuilt too.
 */
public final class R$array {
	/**
	 * Within a pair, the key and value numbers are usually adjacent, but their order is not fixed.
	 * Here the value, 0x001f, sits one below the key, 0x0020. For agentType, certificateType and
	 * client_type the key is the lower number instead (for example 0x0061 then 0x0062). Code that
	 * needs both arrays of a pair must name both fields and never derive one number from the other
	 * by adding or subtracting one.
	 */
	public static final int accountBank_key=0x7f0c0020;
	public static final int accountBank_value=0x7f0c001f;
	public static final int account_type_key=0x7f0c00f0;
	public static final int account_type_value=0x7f0c00ef;
	public static final int adjustRank_key=0x7f0c0032;
	public static final int adjustRank_value=0x7f0c0031;
	/**
	 * This pair runs key first, 0x0061 then 0x0062, the reverse of the accountBank pair.
	 */
	public static final int agentType_key=0x7f0c0061;
	public static final int agentType_value=0x7f0c0062;
	public static final int appointType_key=0x7f0c0026;
	public static final int appointType_value=0x7f0c0025;
	public static final int argueSolution_key=0x7f0c00ae;
	public static final int argueSolution_value=0x7f0c00ad;
	public static final int assessFrequency_key=0x7f0c002c;
	public static final int assessFrequency_value=0x7f0c002b;
	public static final int bank_list_key=0x7f0c00f2;
	public static final int bank_list_value=0x7f0c00f1;
	public static final int bd_hb_taxFlag_key=0x7f0c0096;
	public static final int bd_hb_taxFlag_value=0x7f0c0095;
	public static final int bd_jb_taxFlag_key=0x7f0c009a;
	public static final int bd_jb_taxFlag_value=0x7f0c0099;
	public static final int bd_jm_taxFlag_key=0x7f0c0098;
	public static final int bd_jm_taxFlag_value=0x7f0c0097;
	public static final int bd_taxFlag_key=0x7f0c0094;
	public static final int bd_taxFlag_value=0x7f0c0093;
	/**
	 * This pair uses the plural _keys and _values suffixes, so a caller that builds names with the
	 * singular _key and _value suffixes will not reach it.
	 */
	public static final int bolidanduposuixian_keys=0x7f0c0044;
	public static final int bolidanduposuixian_values=0x7f0c0043;
	/**
	 * The value array of this pair is named carCheckStatus_vlaues, and references must use that
	 * exact spelling. isAboutRural, isAbout, payMethod, poCategory, revenue_tj and specialCarFlag
	 * pair their _keys field with a _vlaues field in the same way.
	 */
	public static final int carCheckStatus_keys=0x7f0c00b8;
	public static final int carCheckStatus_vlaues=0x7f0c00b7;
	/**
	 * carKindCode appears in three separate pairs: _T_key and _T_value (0x006e and 0x006d), _key
	 * and _value (0x006c and 0x006b), and _keys and _values (0x003c and 0x003b). The suffix alone
	 * decides which array a caller gets, so swapping _key for _keys switches to a different entry.
	 */
	public static final int carKindCode_T_key=0x7f0c006e;
	public static final int carKindCode_T_value=0x7f0c006d;
	public static final int carKindCode_key=0x7f0c006c;
	public static final int carKindCode_keys=0x7f0c003c;
	public static final int carKindCode_value=0x7f0c006b;
	public static final int carKindCode_values=0x7f0c003b;
	public static final int carStyle_keys=0x7f0c003e;
	public static final int carStyle_values=0x7f0c003d;
	public static final int carinsureDrelation_key=0x7f0c0088;
	public static final int carinsureDrelation_value=0x7f0c0087;
	/**
	 * carno_army (0x0103) and carno_policy (0x0104) have no _key or _value partner and stand
	 * alone.
	 */
	public static final int carno_army=0x7f0c0103;
	public static final int carno_policy=0x7f0c0104;
	/**
	 * This pair mixes suffixes: a singular _key beside a plural _values. csryzrx_amount_key and
	 * csryzrx_amount_values do the same, so their names cannot be formed by one suffix rule.
	 */
	public static final int cc_queryAreaCode_key=0x7f0c00dc;
	public static final int cc_queryAreaCode_values=0x7f0c00db;
	public static final int certificateType_key=0x7f0c00e9;
	public static final int certificateType_value=0x7f0c00ea;
	public static final int cheshenhuahenxian_amount_key=0x7f0c00a8;
	public static final int cheshenhuahenxian_amount_value=0x7f0c00a7;
	public static final int cheshenhuahenxian_keys=0x7f0c0042;
	public static final int cheshenhuahenxian_values=0x7f0c0041;
	public static final int client_type_key=0x7f0c00f3;
	public static final int client_type_value=0x7f0c00f4;
	public static final int countryCode_keys=0x7f0c00cc;
	public static final int countryCode_values=0x7f0c00cb;
	public static final int creditGrade_key=0x7f0c0022;
	public static final int creditGrade_value=0x7f0c0021;
	public static final int csryzrx_amount_key=0x7f0c00d9;
	public static final int csryzrx_amount_values=0x7f0c00da;
	public static final int custSource_key=0x7f0c0018;
	public static final int custSource_value=0x7f0c0017;
	public static final int custTypeDict_key=0x7f0c0010;
	public static final int custTypeDict_value=0x7f0c000f;
	public static final int custType_key=0x7f0c000e;
	public static final int custType_value=0x7f0c000d;
	public static final int customer1_type_keys=0x7f0c003a;
	public static final int customer1_type_values=0x7f0c0039;
	public static final int deDuctiondueCode_keys=0x7f0c00be;
	public static final int deDuctiondueCode_values=0x7f0c00bd;
	public static final int deDuctiondueType_keys=0x7f0c00c0;
	public static final int deDuctiondueType_values=0x7f0c00bf;
	public static final int deDuctiondueTypejian_keys=0x7f0c00c4;
	public static final int deDuctiondueTypejian_values=0x7f0c00c3;
	public static final int deDuctiondueTypemian_keys=0x7f0c00c2;
	public static final int deDuctiondueTypemian_values=0x7f0c00c1;
	public static final int deductibleValue_key=0x7f0c00a6;
	public static final int deductibleValue_value=0x7f0c00a5;
	public static final int disanzhezerenxian_keys=0x7f0c0040;
	public static final int disanzhezerenxian_values=0x7f0c003f;
	public static final int evaluation_key=0x7f0c0030;
	public static final int evaluation_value=0x7f0c002f;
	public static final int fei_tax_payer_type_key=0x7f0c00ff;
	public static final int fei_tax_payer_type_value=0x7f0c0100;
	public static final int firstRowEdit_key=0x7f0c0024;
	public static final int firstRowEdit_value=0x7f0c0023;
	/**
	 * The flashmode group has three constants instead of a key and value: entries at 0x0005,
	 * values at 0x0006 and icons at 0x0007. Code that lines them up must match them by field name.
	 */
	public static final int flashmode_entries=0x7f0c0005;
	public static final int flashmode_icons=0x7f0c0007;
	public static final int flashmode_values=0x7f0c0006;
	public static final int foreignCarTaxOrgan_key=0x7f0c00ed;
	public static final int foreignCarTaxOrgan_value=0x7f0c00ee;
	public static final int formulas_type_key=0x7f0c00e5;
	public static final int formulas_type_value=0x7f0c00e6;
	public static final int fuelType_key=0x7f0c007c;
	public static final int fuelType_value=0x7f0c007b;
	public static final int gender_key=0x7f0c0012;
	public static final int gender_value=0x7f0c0011;
	public static final int geren_tax_payer_type_key=0x7f0c00fd;
	public static final int geren_tax_payer_type_value=0x7f0c00fe;
	public static final int guestLevel_key=0x7f0c001c;
	public static final int guestLevel_value=0x7f0c001b;
	public static final int guestType_key=0x7f0c001a;
	public static final int guestType_value=0x7f0c0019;
	public static final int idType_key=0x7f0c0016;
	public static final int idType_value=0x7f0c0015;
	public static final int identifyType_key=0x7f0c0084;
	public static final int identifyType_value=0x7f0c0083;
	/**
	 * The image_type group holds five consecutive numbers: ids 0x0000, values 0x0001, names
	 * 0x0002, aspects 0x0003 and usages 0x0004. Alphabetical listing puts aspects first, even
	 * though ids carries the lowest number in the class.
	 */
	public static final int image_type_aspects=0x7f0c0003;
	public static final int image_type_ids=0x7f0c0000;
	public static final int image_type_names=0x7f0c0002;
	public static final int image_type_usages=0x7f0c0004;
	public static final int image_type_values=0x7f0c0001;
	public static final int insuredFlag_keys=0x7f0c00ca;
	public static final int insuredFlag_values=0x7f0c00c9;
	public static final int insuredNature_key=0x7f0c008e;
	public static final int insuredNature_value=0x7f0c008d;
	public static final int invoice_head_key=0x7f0c00f7;
	public static final int invoice_head_value=0x7f0c00f8;
	public static final int invoice_type_key=0x7f0c00f9;
	public static final int invoice_type_value=0x7f0c00fa;
	public static final int isAboutRural_keys=0x7f0c00d6;
	public static final int isAboutRural_vlaues=0x7f0c00d5;
	public static final int isAbout_keys=0x7f0c00d8;
	public static final int isAbout_vlaues=0x7f0c00d7;
	public static final int isComplete_key=0x7f0c0063;
	public static final int isComplete_value=0x7f0c0064;
	public static final int isIdentityCheck_key=0x7f0c0065;
	public static final int isIdentityCheck_value=0x7f0c0066;
	public static final int isTaxPayment_key=0x7f0c00eb;
	public static final int isTaxPayment_value=0x7f0c00ec;
	public static final int jianshui_and_jujiao_key=0x7f0c00a4;
	public static final int jianshui_and_jujiao_value=0x7f0c00a3;
	public static final int jiaoshui_and_jujiao_key=0x7f0c00a2;
	public static final int jiaoshui_and_jujiao_value=0x7f0c00a1;
	public static final int k_name_key=0x7f0c0034;
	public static final int k_name_value=0x7f0c0033;
	public static final int k_result_key=0x7f0c002e;
	public static final int k_result_value=0x7f0c002d;
	public static final int kinds_key=0x7f0c00b4;
	public static final int kinds_value=0x7f0c00b3;
	public static final int legal_identify_key=0x7f0c00e3;
	public static final int legal_identify_value=0x7f0c00e4;
	public static final int legal_person_unitNature_key=0x7f0c0059;
	public static final int legal_person_unitNature_value=0x7f0c005a;
	public static final int licenseType_key=0x7f0c006a;
	public static final int licenseType_value=0x7f0c0069;
	/**
	 * makeCompany_types forms two distinct pairs: _key and _value at 0x0036 and 0x0035, and _keys
	 * and _values at 0x0038 and 0x0037. The singular and plural forms resolve to different
	 * entries.
	 */
	public static final int makeCompany_types_key=0x7f0c0036;
	public static final int makeCompany_types_keys=0x7f0c0038;
	public static final int makeCompany_types_value=0x7f0c0035;
	public static final int makeCompany_types_values=0x7f0c0037;
	public static final int maritalStatus_key=0x7f0c0014;
	public static final int maritalStatus_value=0x7f0c0013;
	/**
	 * million_sex, sex, sexs and gender each have their own pair of numbers (for example sex at
	 * 0x008a and 0x0089, sexs at 0x008c and 0x008b), so none of them can stand in for another.
	 */
	public static final int million_sex_key=0x7f0c0067;
	public static final int million_sex_value=0x7f0c0068;
	public static final int modeCode_key=0x7f0c0082;
	public static final int modeCode_value=0x7f0c0081;
	public static final int nationality_key=0x7f0c0055;
	public static final int nationality_value=0x7f0c0056;
	public static final int nature_person_unitNature_key=0x7f0c0057;
	public static final int nature_person_unitNature_value=0x7f0c0058;
	public static final int nb_taxFlag_key=0x7f0c009e;
	public static final int nb_taxFlag_value=0x7f0c009d;
	public static final int noTaxCarType_key=0x7f0c00ac;
	public static final int noTaxCarType_value=0x7f0c00ab;
	public static final int no_geren_tax_payer_type_key=0x7f0c00fb;
	public static final int no_geren_tax_payer_type_value=0x7f0c00fc;
	public static final int no_zhuanyong_invoice_type_key=0x7f0c0101;
	public static final int no_zhuanyong_invoice_type_value=0x7f0c0102;
	public static final int owner_character_key=0x7f0c000c;
	public static final int owner_character_value=0x7f0c000b;
	public static final int parbitBoardname_key=0x7f0c00b2;
	public static final int parbitBoardname_value=0x7f0c00b1;
	public static final int payMethod_keys=0x7f0c00d2;
	public static final int payMethod_vlaues=0x7f0c00d1;
	public static final int person_identify_type_key=0x7f0c005f;
	public static final int person_identify_type_value=0x7f0c0060;
	public static final int platform_deDuctiondueType_keys=0x7f0c00c6;
	public static final int platform_deDuctiondueType_values=0x7f0c00c5;
	public static final int poCategory_keys=0x7f0c00d0;
	public static final int poCategory_vlaues=0x7f0c00cf;
	public static final int policy_common_key=0x7f0c0046;
	public static final int policy_common_ply_key=0x7f0c004e;
	public static final int policy_common_ply_value=0x7f0c004d;
	public static final int policy_common_rl_key=0x7f0c0048;
	public static final int policy_common_rl_value=0x7f0c0047;
	public static final int policy_common_value=0x7f0c0045;
	public static final int policy_common_win_key=0x7f0c004c;
	public static final int policy_common_win_value=0x7f0c004b;
	public static final int policy_common_xb_key=0x7f0c004a;
	public static final int policy_common_xb_value=0x7f0c0049;
	public static final int position_key=0x7f0c005d;
	public static final int position_value=0x7f0c005e;
	public static final int profession_key=0x7f0c005b;
	public static final int profession_value=0x7f0c005c;
	public static final int qg_taxFlag_key=0x7f0c0092;
	public static final int qg_taxFlag_value=0x7f0c0091;
	public static final int quotationMode_key=0x7f0c0050;
	public static final int quotationMode_value=0x7f0c004f;
	public static final int region_key=0x7f0c001e;
	public static final int region_value=0x7f0c001d;
	public static final int restricFlag_key=0x7f0c00e7;
	public static final int restricFlag_value=0x7f0c00e8;
	public static final int revenue_tj_keys=0x7f0c00bc;
	public static final int revenue_tj_vlaues=0x7f0c00bb;
	public static final int runAreaCode_key=0x7f0c00b0;
	public static final int runAreaCode_value=0x7f0c00af;
	public static final int saleStage_key=0x7f0c0028;
	public static final int saleStage_value=0x7f0c0027;
	public static final int salesChannelCode_keys=0x7f0c00d4;
	public static final int salesChannelCode_values=0x7f0c00d3;
	/**
	 * The scenemode group has three constants: text_colors at 0x0008, values at 0x0009 and icons
	 * at 0x000a, so its numeric order differs from its listing order.
	 */
	public static final int scenemode_icons=0x7f0c000a;
	public static final int scenemode_text_colors=0x7f0c0008;
	public static final int scenemode_values=0x7f0c0009;
	public static final int sex_key=0x7f0c008a;
	public static final int sex_value=0x7f0c0089;
	public static final int sexs_key=0x7f0c008c;
	public static final int sexs_value=0x7f0c008b;
	public static final int sh_taxFlag_key=0x7f0c00a0;
	public static final int sh_taxFlag_value=0x7f0c009f;
	public static final int shareholderType_key=0x7f0c0053;
	public static final int shareholderType_value=0x7f0c0054;
	public static final int shortRateFlag_key=0x7f0c0080;
	public static final int shortRateFlag_value=0x7f0c007f;
	public static final int specialCarFlag_keys=0x7f0c00b6;
	public static final int specialCarFlag_vlaues=0x7f0c00b5;
	public static final int status_key=0x7f0c0052;
	public static final int status_value=0x7f0c0051;
	public static final int taxBillTypeSp_keys=0x7f0c00ba;
	public static final int taxBillTypeSp_values=0x7f0c00b9;
	public static final int taxFlag_key=0x7f0c0090;
	public static final int taxFlag_value=0x7f0c008f;
	public static final int tax_payer_type_key=0x7f0c00f5;
	public static final int tax_payer_type_value=0x7f0c00f6;
	public static final int tj_identifyType_key=0x7f0c0086;
	public static final int tj_identifyType_value=0x7f0c0085;
	public static final int tj_taxFlag_key=0x7f0c009c;
	public static final int tj_taxFlag_value=0x7f0c009b;
	public static final int tj_trunInAddress_key=0x7f0c00ce;
	public static final int tj_trunInAddress_value=0x7f0c00cd;
	public static final int turnCarPaidFlag_keys=0x7f0c00c8;
	public static final int turnCarPaidFlag_values=0x7f0c00c7;
	public static final int unitType_key=0x7f0c00aa;
	public static final int unitType_value=0x7f0c00a9;
	/**
	 * The useNatureCode family fills 0x006f through 0x0078 without gaps, with each value one below
	 * its key. In numeric order it runs plain, C, CT, CA, CH, which does not match the CA, CH, CT,
	 * C, plain order of the listing.
	 */
	public static final int useNatureCode_CA_key=0x7f0c0076;
	public static final int useNatureCode_CA_value=0x7f0c0075;
	public static final int useNatureCode_CH_key=0x7f0c0078;
	public static final int useNatureCode_CH_value=0x7f0c0077;
	public static final int useNatureCode_CT_key=0x7f0c0074;
	public static final int useNatureCode_CT_value=0x7f0c0073;
	public static final int useNatureCode_C_key=0x7f0c0072;
	public static final int useNatureCode_C_value=0x7f0c0071;
	public static final int useNatureCode_key=0x7f0c0070;
	public static final int useNatureCode_value=0x7f0c006f;
	public static final int vehicleCategory_key=0x7f0c007a;
	public static final int vehicleCategory_value=0x7f0c0079;
	public static final int visitAddress_key=0x7f0c002a;
	public static final int visitAddress_value=0x7f0c0029;
	/**
	 * The yewulaiyuan_taxFlag family takes 0x00dd through 0x00e2. The plain pair is 0x00de and
	 * 0x00dd, flag 1 is 0x00e0 and 0x00df, and flag 2 is 0x00e2 and 0x00e1.
	 */
	public static final int yewulaiyuan_taxFlag1_key=0x7f0c00e0;
	public static final int yewulaiyuan_taxFlag1_value=0x7f0c00df;
	public static final int yewulaiyuan_taxFlag2_key=0x7f0c00e2;
	public static final int yewulaiyuan_taxFlag2_value=0x7f0c00e1;
	public static final int yewulaiyuan_taxFlag_key=0x7f0c00de;
	public static final int yewulaiyuan_taxFlag_value=0x7f0c00dd;
	/**
	 * yunnan_fuelType (0x007e and 0x007d) is a separate pair from fuelType (0x007c and 0x007b), so
	 * each name resolves to its own entry.
	 */
	public static final int yunnan_fuelType_key=0x7f0c007e;
	public static final int yunnan_fuelType_value=0x7f0c007d;
}
