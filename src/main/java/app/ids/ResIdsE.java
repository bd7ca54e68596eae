/*
 * Holds 446 mutable static int identifiers that other code reads through the class name; the
 * abstract class declares no methods and cannot be created with new. In value order the fields
 * form eighteen runs: first the resLower fields without a digit, then the resUpper ones, then a
 * resLower run and a resUpper run for each digit from 0 to 7. Each run rises and ends below the
 * start of the next run, so all values are distinct and lie between 2131230824 and 2131231762.
 * None of the fields is final, so any code can reassign one, and every later read sees the current
 * value.
 */
package app.ids;

// Generated resource identifiers.
public abstract class ResIdsE {
	
	/**
	 * ResIdsE.resUpperA is 2131230971, while ResIdsA, ResIdsB and ResIdsC hold other values under
	 * the same name (2130772015, 2130903040 and 2131099775). Callers must therefore qualify the
	 * field with its class, and on-demand static imports of two of these classes would make the
	 * simple name ambiguous wherever it is used.
	 */
	public static int resUpperA = 2131230971;
	/**
	 * The digit-0 resUpper run goes from 2131231030 here to 2131231112 at resUpperZ0. It rises by
	 * one at each step except after resUpperK0 (2131231040 to 2131231046) and after resUpperX0
	 * (2131231058 to 2131231111).
	 */
	public static int resUpperA0 = 2131231030;
	/**
	 * resUpperA1 through resUpperZ1 are 26 consecutive values: 2131231139 plus 25 gives 2131231164
	 * at resUpperZ1, and resLowerA2 continues at 2131231165.
	 */
	public static int resUpperA1 = 2131231139;
	/**
	 * resUpperA2 through resUpperZ2 also run without gaps, from 2131231191 to 2131231216, which is
	 * 2131231191 + 25.
	 */
	public static int resUpperA2 = 2131231191;
	/**
	 * The digit-3 resUpper run starts at 2131231288, one above resLowerZ3 (2131231287). It has
	 * gaps after resUpperB3 (2131231289 to 2131231295), after resUpperG3 (2131231299 to
	 * 2131231301) and after resUpperI3 (2131231302 to 2131231314).
	 */
	public static int resUpperA3 = 2131231288;
	/**
	 * resUpperA4 is 2131231380, one above resLowerZ4. The next value, resUpperB4, is eight higher
	 * at 2131231388, and the run then rises by one through resUpperU4 (2131231407).
	 */
	public static int resUpperA4 = 2131231380;
	/**
	 * The largest jump between two neighbouring runs comes here: resLowerZ5 is 2131231441 and
	 * resUpperA5 is 2131231540, 99 higher.
	 */
	public static int resUpperA5 = 2131231540;
	/**
	 * resUpperA6 (2131231633) sits two above resLowerZ6 (2131231631). The run has large gaps after
	 * resUpperB6 (2131231634 to 2131231647) and after resUpperC6 (up to 2131231692).
	 */
	public static int resUpperA6 = 2131231633;
	/**
	 * Only resUpperA7 through resUpperD7 carry digit 7, holding 2131231759 to 2131231762, so a
	 * reference to resUpperE7 or a later letter does not compile. resUpperD7 holds the largest
	 * value in the class.
	 */
	public static int resUpperA7 = 2131231759;
	public static int resUpperB = 2131230972;
	public static int resUpperB0 = 2131231031;
	public static int resUpperB1 = 2131231140;
	public static int resUpperB2 = 2131231192;
	public static int resUpperB3 = 2131231289;
	public static int resUpperB4 = 2131231388;
	public static int resUpperB5 = 2131231547;
	public static int resUpperB6 = 2131231634;
	public static int resUpperB7 = 2131231760;
	/**
	 * None of these fields is final, so none is a constant expression. ResIdsE.resUpperC and its
	 * siblings therefore cannot serve as switch case labels, and each read fetches the field at
	 * run time instead of being folded into the calling code.
	 */
	public static int resUpperC = 2131230973;
	public static int resUpperC0 = 2131231032;
	public static int resUpperC1 = 2131231141;
	public static int resUpperC2 = 2131231193;
	public static int resUpperC3 = 2131231295;
	public static int resUpperC4 = 2131231389;
	public static int resUpperC5 = 2131231548;
	public static int resUpperC6 = 2131231647;
	public static int resUpperC7 = 2131231761;
	/**
	 * The values are assigned during initialization of ResIdsE, which the first read or write of
	 * any of these static fields triggers. Until then, nothing in this class runs.
	 */
	public static int resUpperD = 2131230974;
	public static int resUpperD0 = 2131231033;
	public static int resUpperD1 = 2131231142;
	public static int resUpperD2 = 2131231194;
	public static int resUpperD3 = 2131231296;
	public static int resUpperD4 = 2131231390;
	public static int resUpperD5 = 2131231549;
	public static int resUpperD6 = 2131231692;
	public static int resUpperD7 = 2131231762;
	/**
	 * resUpperE has digit fields only up to resUpperE6 (2131231693), and the same holds for every
	 * resUpper letter from E to Z.
	 */
	public static int resUpperE = 2131230975;
	public static int resUpperE0 = 2131231034;
	public static int resUpperE1 = 2131231143;
	public static int resUpperE2 = 2131231195;
	public static int resUpperE3 = 2131231297;
	public static int resUpperE4 = 2131231391;
	public static int resUpperE5 = 2131231551;
	public static int resUpperE6 = 2131231693;
	public static int resUpperF = 2131230976;
	public static int resUpperF0 = 2131231035;
	public static int resUpperF1 = 2131231144;
	public static int resUpperF2 = 2131231196;
	public static int resUpperF3 = 2131231298;
	public static int resUpperF4 = 2131231392;
	public static int resUpperF5 = 2131231552;
	/**
	 * resUpperF6 is 2131231699, six above resUpperE6 at 2131231693, and resUpperG6 follows five
	 * higher at 2131231704.
	 */
	public static int resUpperF6 = 2131231699;
	public static int resUpperG = 2131230977;
	public static int resUpperG0 = 2131231036;
	public static int resUpperG1 = 2131231145;
	public static int resUpperG2 = 2131231197;
	public static int resUpperG3 = 2131231299;
	public static int resUpperG4 = 2131231393;
	public static int resUpperG5 = 2131231559;
	public static int resUpperG6 = 2131231704;
	public static int resUpperH = 2131230978;
	public static int resUpperH0 = 2131231037;
	public static int resUpperH1 = 2131231146;
	public static int resUpperH2 = 2131231198;
	public static int resUpperH3 = 2131231301;
	public static int resUpperH4 = 2131231394;
	public static int resUpperH5 = 2131231560;
	public static int resUpperH6 = 2131231705;
	public static int resUpperI = 2131230979;
	public static int resUpperI0 = 2131231038;
	public static int resUpperI1 = 2131231147;
	public static int resUpperI2 = 2131231199;
	public static int resUpperI3 = 2131231302;
	public static int resUpperI4 = 2131231395;
	public static int resUpperI5 = 2131231561;
	public static int resUpperI6 = 2131231706;
	public static int resUpperJ = 2131230980;
	public static int resUpperJ0 = 2131231039;
	public static int resUpperJ1 = 2131231148;
	public static int resUpperJ2 = 2131231200;
	/**
	 * resUpperJ3 jumps to 2131231314 from 2131231302 at resUpperI3. From here to resUpperZ3 the
	 * run has no further gaps, ending at 2131231314 + 16 = 2131231330.
	 */
	public static int resUpperJ3 = 2131231314;
	public static int resUpperJ4 = 2131231396;
	public static int resUpperJ5 = 2131231564;
	public static int resUpperJ6 = 2131231707;
	public static int resUpperK = 2131230981;
	public static int resUpperK0 = 2131231040;
	public static int resUpperK1 = 2131231149;
	public static int resUpperK2 = 2131231201;
	public static int resUpperK3 = 2131231315;
	public static int resUpperK4 = 2131231397;
	/**
	 * resUpperK5 is 2131231579, fifteen above resUpperJ5 (2131231564). The digit-5 run then climbs
	 * by one to resUpperP5 (2131231584), skips 2131231585, and resumes at resUpperQ5.
	 */
	public static int resUpperK5 = 2131231579;
	public static int resUpperK6 = 2131231708;
	public static int resUpperL = 2131230982;
	/**
	 * resUpperL0 is 2131231046, six above resUpperK0 at 2131231040. From here the digit-0 run
	 * rises by one per field to resUpperX0 at 2131231058.
	 */
	public static int resUpperL0 = 2131231046;
	public static int resUpperL1 = 2131231150;
	public static int resUpperL2 = 2131231202;
	public static int resUpperL3 = 2131231316;
	public static int resUpperL4 = 2131231398;
	public static int resUpperL5 = 2131231580;
	public static int resUpperL6 = 2131231709;
	public static int resUpperM = 2131230983;
	public static int resUpperM0 = 2131231047;
	public static int resUpperM1 = 2131231151;
	public static int resUpperM2 = 2131231203;
	public static int resUpperM3 = 2131231317;
	public static int resUpperM4 = 2131231399;
	public static int resUpperM5 = 2131231581;
	public static int resUpperM6 = 2131231710;
	public static int resUpperN = 2131230984;
	public static int resUpperN0 = 2131231048;
	public static int resUpperN1 = 2131231152;
	public static int resUpperN2 = 2131231204;
	public static int resUpperN3 = 2131231318;
	public static int resUpperN4 = 2131231400;
	public static int resUpperN5 = 2131231582;
	/**
	 * resUpperN6 is 2131231712, two above resUpperM6 (2131231710). After it the run climbs by one
	 * to resUpperZ6 at 2131231724, the largest of all digit-6 values.
	 */
	public static int resUpperN6 = 2131231712;
	public static int resUpperO = 2131230985;
	public static int resUpperO0 = 2131231049;
	public static int resUpperO1 = 2131231153;
	public static int resUpperO2 = 2131231205;
	public static int resUpperO3 = 2131231319;
	public static int resUpperO4 = 2131231401;
	public static int resUpperO5 = 2131231583;
	public static int resUpperO6 = 2131231713;
	public static int resUpperP = 2131230986;
	public static int resUpperP0 = 2131231050;
	public static int resUpperP1 = 2131231154;
	public static int resUpperP2 = 2131231206;
	public static int resUpperP3 = 2131231320;
	public static int resUpperP4 = 2131231402;
	public static int resUpperP5 = 2131231584;
	public static int resUpperP6 = 2131231714;
	public static int resUpperQ = 2131230987;
	public static int resUpperQ0 = 2131231051;
	public static int resUpperQ1 = 2131231155;
	public static int resUpperQ2 = 2131231207;
	public static int resUpperQ3 = 2131231321;
	public static int resUpperQ4 = 2131231403;
	public static int resUpperQ5 = 2131231586;
	public static int resUpperQ6 = 2131231715;
	public static int resUpperR = 2131230988;
	public static int resUpperR0 = 2131231052;
	public static int resUpperR1 = 2131231156;
	public static int resUpperR2 = 2131231208;
	public static int resUpperR3 = 2131231322;
	public static int resUpperR4 = 2131231404;
	public static int resUpperR5 = 2131231587;
	public static int resUpperR6 = 2131231716;
	public static int resUpperS = 2131230989;
	public static int resUpperS0 = 2131231053;
	public static int resUpperS1 = 2131231157;
	public static int resUpperS2 = 2131231209;
	public static int resUpperS3 = 2131231323;
	public static int resUpperS4 = 2131231405;
	public static int resUpperS5 = 2131231588;
	public static int resUpperS6 = 2131231717;
	public static int resUpperT = 2131230990;
	public static int resUpperT0 = 2131231054;
	public static int resUpperT1 = 2131231158;
	public static int resUpperT2 = 2131231210;
	public static int resUpperT3 = 2131231324;
	public static int resUpperT4 = 2131231406;
	public static int resUpperT5 = 2131231589;
	public static int resUpperT6 = 2131231718;
	public static int resUpperU = 2131230991;
	public static int resUpperU0 = 2131231055;
	public static int resUpperU1 = 2131231159;
	public static int resUpperU2 = 2131231211;
	public static int resUpperU3 = 2131231325;
	public static int resUpperU4 = 2131231407;
	public static int resUpperU5 = 2131231590;
	public static int resUpperU6 = 2131231719;
	/**
	 * resUpperV is 2131230997, six above resUpperU (2131230991). This is the only gap in the
	 * resUpper run without a digit, which otherwise rises by one from resUpperA (2131230971)
	 * through resUpperU and from resUpperV through resUpperZ (2131231001).
	 */
	public static int resUpperV = 2131230997;
	public static int resUpperV0 = 2131231056;
	public static int resUpperV1 = 2131231160;
	public static int resUpperV2 = 2131231212;
	public static int resUpperV3 = 2131231326;
	/**
	 * resUpperV4 is 2131231409, skipping 2131231408 after resUpperU4, and the run continues by
	 * ones to resUpperZ4 at 2131231413.
	 */
	public static int resUpperV4 = 2131231409;
	public static int resUpperV5 = 2131231591;
	public static int resUpperV6 = 2131231720;
	public static int resUpperW = 2131230998;
	public static int resUpperW0 = 2131231057;
	public static int resUpperW1 = 2131231161;
	public static int resUpperW2 = 2131231213;
	public static int resUpperW3 = 2131231327;
	public static int resUpperW4 = 2131231410;
	public static int resUpperW5 = 2131231592;
	public static int resUpperW6 = 2131231721;
	public static int resUpperX = 2131230999;
	public static int resUpperX0 = 2131231058;
	public static int resUpperX1 = 2131231162;
	public static int resUpperX2 = 2131231214;
	public static int resUpperX3 = 2131231328;
	public static int resUpperX4 = 2131231411;
	public static int resUpperX5 = 2131231593;
	public static int resUpperX6 = 2131231722;
	public static int resUpperY = 2131231000;
	/**
	 * resUpperY0 is 2131231111, 53 above resUpperX0 at 2131231058. resUpperZ0 follows at
	 * 2131231112, and resLowerA1 continues at 2131231113.
	 */
	public static int resUpperY0 = 2131231111;
	public static int resUpperY1 = 2131231163;
	public static int resUpperY2 = 2131231215;
	public static int resUpperY3 = 2131231329;
	public static int resUpperY4 = 2131231412;
	public static int resUpperY5 = 2131231594;
	public static int resUpperY6 = 2131231723;
	/**
	 * resUpperZ (2131231001) ends the resUpper run without a digit and sits one below resLowerA0
	 * (2131231002), where the digit-0 resLower run begins.
	 */
	public static int resUpperZ = 2131231001;
	public static int resUpperZ0 = 2131231112;
	public static int resUpperZ1 = 2131231164;
	public static int resUpperZ2 = 2131231216;
	public static int resUpperZ3 = 2131231330;
	public static int resUpperZ4 = 2131231413;
	public static int resUpperZ5 = 2131231595;
	public static int resUpperZ6 = 2131231724;
	/**
	 * resLowerA holds 2131230824, the smallest value in the class; every other field here is
	 * larger.
	 */
	public static int resLowerA = 2131230824;
	/**
	 * The digit-0 resLower run rises by one from 2131231002 to resLowerQ0 (2131231018) and skips
	 * two values. It then resumes at resLowerR0 with 2131231021 and ends at resLowerZ0
	 * (2131231029), one below resUpperA0.
	 */
	public static int resLowerA0 = 2131231002;
	/**
	 * resLowerA1 through resLowerZ1 are 26 consecutive values, 2131231113 to 2131231138, so
	 * resLowerZ1 equals resLowerA1 + 25.
	 */
	public static int resLowerA1 = 2131231113;
	/**
	 * The digit-2 resLower values run from 2131231165 to 2131231190 with no gaps. They follow
	 * directly after resUpperZ1 (2131231164) and come directly before resUpperA2 (2131231191).
	 */
	public static int resLowerA2 = 2131231165;
	public static int resLowerA3 = 2131231217;
	public static int resLowerA4 = 2131231331;
	public static int resLowerA5 = 2131231414;
	public static int resLowerA6 = 2131231596;
	public static int resLowerA7 = 2131231725;
	public static int resLowerB = 2131230825;
	public static int resLowerB0 = 2131231003;
	public static int resLowerB1 = 2131231114;
	public static int resLowerB2 = 2131231166;
	public static int resLowerB3 = 2131231218;
	public static int resLowerB4 = 2131231332;
	public static int resLowerB5 = 2131231415;
	public static int resLowerB6 = 2131231597;
	public static int resLowerB7 = 2131231726;
	public static int resLowerC = 2131230826;
	public static int resLowerC0 = 2131231004;
	public static int resLowerC1 = 2131231115;
	public static int resLowerC2 = 2131231167;
	public static int resLowerC3 = 2131231219;
	public static int resLowerC4 = 2131231333;
	public static int resLowerC5 = 2131231416;
	public static int resLowerC6 = 2131231598;
	public static int resLowerC7 = 2131231727;
	public static int resLowerD = 2131230827;
	public static int resLowerD0 = 2131231005;
	public static int resLowerD1 = 2131231116;
	public static int resLowerD2 = 2131231168;
	public static int resLowerD3 = 2131231220;
	/**
	 * resLowerD4 is 2131231337, four above resLowerC4 (2131231333). The gaps widen to resLowerE4
	 * (2131231349) and resLowerF4 (2131231359), and from there the run steps by ones to resLowerZ4
	 * at 2131231379.
	 */
	public static int resLowerD4 = 2131231337;
	public static int resLowerD5 = 2131231417;
	public static int resLowerD6 = 2131231599;
	public static int resLowerD7 = 2131231728;
	public static int resLowerE = 2131230828;
	public static int resLowerE0 = 2131231006;
	public static int resLowerE1 = 2131231117;
	public static int resLowerE2 = 2131231169;
	public static int resLowerE3 = 2131231221;
	public static int resLowerE4 = 2131231349;
	public static int resLowerE5 = 2131231418;
	public static int resLowerE6 = 2131231600;
	public static int resLowerE7 = 2131231729;
	/**
	 * resLowerF is 2131230943, 115 above resLowerE (2131230828). resLowerA to resLowerE and
	 * resLowerF to resLowerO each climb by one.
	 */
	public static int resLowerF = 2131230943;
	public static int resLowerF0 = 2131231007;
	public static int resLowerF1 = 2131231118;
	public static int resLowerF2 = 2131231170;
	public static int resLowerF3 = 2131231222;
	public static int resLowerF4 = 2131231359;
	public static int resLowerF5 = 2131231419;
	public static int resLowerF6 = 2131231601;
	public static int resLowerF7 = 2131231730;
	public static int resLowerG = 2131230944;
	public static int resLowerG0 = 2131231008;
	public static int resLowerG1 = 2131231119;
	public static int resLowerG2 = 2131231171;
	public static int resLowerG3 = 2131231223;
	public static int resLowerG4 = 2131231360;
	/**
	 * resLowerG5 is 2131231421, skipping 2131231420 after resLowerF5. The digit-5 resLower run
	 * also skips 2131231431, between resLowerP5 and resLowerQ5.
	 */
	public static int resLowerG5 = 2131231421;
	public static int resLowerG6 = 2131231602;
	public static int resLowerG7 = 2131231731;
	public static int resLowerH = 2131230945;
	public static int resLowerH0 = 2131231009;
	public static int resLowerH1 = 2131231120;
	public static int resLowerH2 = 2131231172;
	public static int resLowerH3 = 2131231224;
	public static int resLowerH4 = 2131231361;
	public static int resLowerH5 = 2131231422;
	public static int resLowerH6 = 2131231603;
	/**
	 * resLowerH7 jumps to 2131231739 from 2131231731 at resLowerG7, and resLowerJ7 skips
	 * 2131231741. Apart from these two places, the digit-7 resLower values rise by one from
	 * 2131231725 to 2131231758.
	 */
	public static int resLowerH7 = 2131231739;
	public static int resLowerI = 2131230946;
	public static int resLowerI0 = 2131231010;
	public static int resLowerI1 = 2131231121;
	public static int resLowerI2 = 2131231173;
	public static int resLowerI3 = 2131231225;
	public static int resLowerI4 = 2131231362;
	public static int resLowerI5 = 2131231423;
	public static int resLowerI6 = 2131231604;
	public static int resLowerI7 = 2131231740;
	public static int resLowerJ = 2131230947;
	public static int resLowerJ0 = 2131231011;
	public static int resLowerJ1 = 2131231122;
	public static int resLowerJ2 = 2131231174;
	public static int resLowerJ3 = 2131231226;
	public static int resLowerJ4 = 2131231363;
	public static int resLowerJ5 = 2131231424;
	public static int resLowerJ6 = 2131231605;
	public static int resLowerJ7 = 2131231742;
	public static int resLowerK = 2131230948;
	public static int resLowerK0 = 2131231012;
	public static int resLowerK1 = 2131231123;
	public static int resLowerK2 = 2131231175;
	public static int resLowerK3 = 2131231227;
	public static int resLowerK4 = 2131231364;
	public static int resLowerK5 = 2131231425;
	public static int resLowerK6 = 2131231606;
	public static int resLowerK7 = 2131231743;
	public static int resLowerL = 2131230949;
	public static int resLowerL0 = 2131231013;
	public static int resLowerL1 = 2131231124;
	public static int resLowerL2 = 2131231176;
	public static int resLowerL3 = 2131231228;
	public static int resLowerL4 = 2131231365;
	public static int resLowerL5 = 2131231426;
	public static int resLowerL6 = 2131231607;
	public static int resLowerL7 = 2131231744;
	public static int resLowerM = 2131230950;
	public static int resLowerM0 = 2131231014;
	public static int resLowerM1 = 2131231125;
	public static int resLowerM2 = 2131231177;
	public static int resLowerM3 = 2131231229;
	public static int resLowerM4 = 2131231366;
	public static int resLowerM5 = 2131231427;
	public static int resLowerM6 = 2131231608;
	public static int resLowerM7 = 2131231745;
	public static int resLowerN = 2131230951;
	public static int resLowerN0 = 2131231015;
	public static int resLowerN1 = 2131231126;
	public static int resLowerN2 = 2131231178;
	public static int resLowerN3 = 2131231230;
	public static int resLowerN4 = 2131231367;
	public static int resLowerN5 = 2131231428;
	public static int resLowerN6 = 2131231609;
	public static int resLowerN7 = 2131231746;
	public static int resLowerO = 2131230952;
	public static int resLowerO0 = 2131231016;
	public static int resLowerO1 = 2131231127;
	public static int resLowerO2 = 2131231179;
	public static int resLowerO3 = 2131231231;
	public static int resLowerO4 = 2131231368;
	public static int resLowerO5 = 2131231429;
	public static int resLowerO6 = 2131231610;
	public static int resLowerO7 = 2131231747;
	/**
	 * resLowerP is 2131230954, skipping 2131230953 after resLowerO. resLowerR at 2131230962 then
	 * skips six more values after resLowerQ, and from resLowerR to resLowerZ the run steps by one,
	 * ending at 2131230970, one below resUpperA.
	 */
	public static int resLowerP = 2131230954;
	public static int resLowerP0 = 2131231017;
	public static int resLowerP1 = 2131231128;
	public static int resLowerP2 = 2131231180;
	/**
	 * resLowerP3 is 2131231244, thirteen above resLowerO3 (2131231231), while resLowerA3 through
	 * resLowerO3 are consecutive from 2131231217. resLowerQ3 jumps again, to 2131231276.
	 */
	public static int resLowerP3 = 2131231244;
	public static int resLowerP4 = 2131231369;
	public static int resLowerP5 = 2131231430;
	public static int resLowerP6 = 2131231611;
	public static int resLowerP7 = 2131231748;
	public static int resLowerQ = 2131230955;
	public static int resLowerQ0 = 2131231018;
	public static int resLowerQ1 = 2131231129;
	public static int resLowerQ2 = 2131231181;
	public static int resLowerQ3 = 2131231276;
	public static int resLowerQ4 = 2131231370;
	public static int resLowerQ5 = 2131231432;
	public static int resLowerQ6 = 2131231612;
	public static int resLowerQ7 = 2131231749;
	public static int resLowerR = 2131230962;
	public static int resLowerR0 = 2131231021;
	public static int resLowerR1 = 2131231130;
	public static int resLowerR2 = 2131231182;
	public static int resLowerR3 = 2131231277;
	public static int resLowerR4 = 2131231371;
	public static int resLowerR5 = 2131231433;
	public static int resLowerR6 = 2131231613;
	public static int resLowerR7 = 2131231750;
	public static int resLowerS = 2131230963;
	public static int resLowerS0 = 2131231022;
	public static int resLowerS1 = 2131231131;
	public static int resLowerS2 = 2131231183;
	public static int resLowerS3 = 2131231278;
	public static int resLowerS4 = 2131231372;
	public static int resLowerS5 = 2131231434;
	public static int resLowerS6 = 2131231614;
	public static int resLowerS7 = 2131231751;
	public static int resLowerT = 2131230964;
	public static int resLowerT0 = 2131231023;
	public static int resLowerT1 = 2131231132;
	public static int resLowerT2 = 2131231184;
	public static int resLowerT3 = 2131231279;
	public static int resLowerT4 = 2131231373;
	public static int resLowerT5 = 2131231435;
	/**
	 * resLowerT6 is 2131231616, skipping 2131231615 after resLowerS6, whose run from resLowerA6 is
	 * consecutive from 2131231596. resLowerZ6 later jumps to 2131231631 from 2131231621 at
	 * resLowerY6.
	 */
	public static int resLowerT6 = 2131231616;
	public static int resLowerT7 = 2131231752;
	public static int resLowerU = 2131230965;
	public static int resLowerU0 = 2131231024;
	public static int resLowerU1 = 2131231133;
	public static int resLowerU2 = 2131231185;
	public static int resLowerU3 = 2131231280;
	public static int resLowerU4 = 2131231374;
	public static int resLowerU5 = 2131231436;
	public static int resLowerU6 = 2131231617;
	public static int resLowerU7 = 2131231753;
	public static int resLowerV = 2131230966;
	public static int resLowerV0 = 2131231025;
	public static int resLowerV1 = 2131231134;
	public static int resLowerV2 = 2131231186;
	public static int resLowerV3 = 2131231281;
	public static int resLowerV4 = 2131231375;
	public static int resLowerV5 = 2131231437;
	public static int resLowerV6 = 2131231618;
	public static int resLowerV7 = 2131231754;
	public static int resLowerW = 2131230967;
	public static int resLowerW0 = 2131231026;
	public static int resLowerW1 = 2131231135;
	public static int resLowerW2 = 2131231187;
	public static int resLowerW3 = 2131231282;
	public static int resLowerW4 = 2131231376;
	public static int resLowerW5 = 2131231438;
	public static int resLowerW6 = 2131231619;
	public static int resLowerW7 = 2131231755;
	public static int resLowerX = 2131230968;
	public static int resLowerX0 = 2131231027;
	public static int resLowerX1 = 2131231136;
	public static int resLowerX2 = 2131231188;
	public static int resLowerX3 = 2131231283;
	public static int resLowerX4 = 2131231377;
	public static int resLowerX5 = 2131231439;
	public static int resLowerX6 = 2131231620;
	public static int resLowerX7 = 2131231756;
	public static int resLowerY = 2131230969;
	public static int resLowerY0 = 2131231028;
	public static int resLowerY1 = 2131231137;
	public static int resLowerY2 = 2131231189;
	/**
	 * resLowerY3 (2131231286) skips two values after resLowerX3. resLowerQ3 through resLowerX3 are
	 * consecutive, from 2131231276 to 2131231283.
	 */
	public static int resLowerY3 = 2131231286;
	public static int resLowerY4 = 2131231378;
	public static int resLowerY5 = 2131231440;
	public static int resLowerY6 = 2131231621;
	public static int resLowerY7 = 2131231757;
	public static int resLowerZ = 2131230970;
	public static int resLowerZ0 = 2131231029;
	public static int resLowerZ1 = 2131231138;
	public static int resLowerZ2 = 2131231190;
	public static int resLowerZ3 = 2131231287;
	public static int resLowerZ4 = 2131231379;
	public static int resLowerZ5 = 2131231441;
	public static int resLowerZ6 = 2131231631;
	/**
	 * resLowerZ7 (2131231758) comes last in the source but does not hold the largest value.
	 * resUpperA7 through resUpperD7, declared near the top, follow it in value order at 2131231759
	 * to 2131231762, so source order and value order differ.
	 */
	public static int resLowerZ7 = 2131231758;
	
}
