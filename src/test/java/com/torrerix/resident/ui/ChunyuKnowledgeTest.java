/*
 * Exercises the knowledge-base screens under Robolectric, against a server started for each test.
 * These cover the hub that opens the libraries, the drug and disease libraries, search with its
 * stored history, the result page and the disease and drug detail pages. They also cover the
 * self-symptom checker and its similar-problem detail. Each test builds its first screen directly
 * and follows taps onward with next, reading list contents with rows, so the checks run along the
 * same path a user takes. Pages whose content arrives after they open are read only after
 * TestSupport.idleUntil sees the expected title or name.
 */
package com.torrerix.resident.ui;

import static com.torrerix.resident.ui.AskDoctorTest.click;
import static com.torrerix.resident.ui.AskDoctorTest.list;
import static com.torrerix.resident.ui.AskDoctorTest.next;
import static com.torrerix.resident.ui.AskDoctorTest.rows;
import static com.torrerix.resident.ui.AskDoctorTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.torrerix.TestSupport;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs C3–C8: the knowledge base: self-diagnosis, disease and drug libraries, search, details. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class ChunyuKnowledgeTest {

	/**
	 * Started per test and stopped in tearDown; no login happens in setUp here.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void knowledgeHubOpensLibraries() throws Exception {
		Activity hub = Robolectric.buildActivity(KnowledgeBaseLibActivity.class, IntentFactory.getKnowledgeBaseLibActivity()).setup().get();
		// The self-diagnosis and disease tiles are checked only by the action of the intent they
		// start; the drug tile is followed into its screen.
		hub.findViewById(R.id.zizhengView).performClick();
		// getNextStartedActivity takes the intent off Robolectric's queue, so each following check
		// sees the next launch.
		assertEquals(IntentFactory.getChunyuSelfSymptomActivity().getAction(), shadowOf(hub).getNextStartedActivity().getAction());
		hub.findViewById(R.id.jibingkuView).performClick();
		assertEquals(IntentFactory.getChunyuDiseaseLibActivity().getAction(), shadowOf(hub).getNextStartedActivity().getAction());
		hub.findViewById(R.id.yaopingkuView).performClick();

		ChunyuDrugLibActivity drugs = next(hub);
		AbsListView list = (AbsListView) drugs.findViewById(R.id.listview);
		// The drug library must list exactly these three names in this order.
		assertEquals(list("阿莫西林", "布洛芬", "二甲双胍"), rows(list, R.id.firstTV));
	}

	@Test
	public void drugFromLibraryShowsDrugDetail() throws Exception {
		Activity drugs = Robolectric.buildActivity(ChunyuDrugLibActivity.class, IntentFactory.getChunyuDrugLibActivity()).setup().get();
		AbsListView list = (AbsListView) drugs.findViewById(R.id.listview);
		rows(list, R.id.firstTV);
		// Position 1 is the second drug, which the wait on diseaseTv confirms on the result page.
		click(list, 1);

		ChunyuSearchResultActivity found = next(drugs);
		// A drug result carries the drug-result title, and its similarDrugInfoTV header names the
		// diseases the drug suits rather than related items.
		assertEquals("搜索药品结果", text(found, R.id.menutop_center));
		TestSupport.idleUntil(() -> text(found, R.id.diseaseTv).equals("布洛芬"));
		assertEquals("用于缓解头痛、牙痛、痛经，也用于感冒发热。", text(found, R.id.InfoDes));
		assertEquals("适应疾病", text(found, R.id.similarDrugInfoTV));
		AbsListView diseases = (AbsListView) found.findViewById(R.id.otherDrugInfoListView);
		assertEquals(list("感冒", "偏头痛", "原发性痛经"), rows(diseases, R.id.firstTV));
		// infoMore on a drug result leads to the full drug detail.
		found.findViewById(R.id.infoMore).performClick();

		ChunyuDrugDetailActivity detail = next(found);
		// Detail fields fill in after the screen opens, so the Chinese name is awaited before the
		// contraindication and precaution texts are read.
		TestSupport.idleUntil(() -> text(detail, R.id.chinese_nameTV).equals("布洛芬缓释胶囊"));
		assertEquals("活动期消化道溃疡者禁用", text(detail, R.id.contrindictionContentTV));
		assertEquals("不宜长期服用", text(detail, R.id.precautionsContentTV));
	}

	@Test
	public void searchKeepsHistoryAndShowsSections() throws Exception {
		ChunyuSearchActivity search = openSearch();
		// An empty search is refused with a toast, and the history list stays INVISIBLE while
		// nothing has been searched.
		search.findViewById(R.id.searchIV).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, search.findViewById(R.id.listView).getVisibility());
		((EditText) search.findViewById(R.id.searchET)).setText("布洛芬");
		search.findViewById(R.id.searchIV).performClick();
		// The first search's launch is taken off the queue so that next picks up the second one.
		shadowOf(search).getNextStartedActivity();
		((EditText) search.findViewById(R.id.searchET)).setText(" 头痛 ");
		search.findViewById(R.id.searchIV).performClick();

		ChunyuSearchResultActivity found = next(search);
		assertEquals("头痛", found.getIntent().getStringExtra("SEARCH_VALUE"));
		AbsListView possible = (AbsListView) found.findViewById(R.id.possibleInfoListView);
		// A symptom search fills three lists: possible diseases, related diseases and drugs, and
		// similar problems.
		assertEquals(list("感冒", "高血压", "偏头痛"), rows(possible, R.id.firstTV));
		assertEquals("相关疾病和药品", text(found, R.id.similarDrugInfoTV));
		assertEquals(list("偏头痛"), rows((AbsListView) found.findViewById(R.id.otherDrugInfoListView), R.id.firstTV));
		assertEquals(list("最近总是头痛，晚上睡不好", "头痛伴有发热、咳嗽怎么办"),
				rows((AbsListView) found.findViewById(R.id.problemsInfoListView), R.id.titleTV));
		// problemsInfoMore passes the same search term on under MORE_SIMILAR_PROBLEM_VALUE.
		found.findViewById(R.id.problemsInfoMore).performClick();
		ChunyuMoreSimilarProblemActivity more = next(found);
		assertEquals("头痛", more.getIntent().getStringExtra("MORE_SIMILAR_PROBLEM_VALUE"));
		AbsListView moreProblems = (AbsListView) more.findViewById(R.id.converList);
		assertEquals(list("最近总是头痛，晚上睡不好", "头痛伴有发热、咳嗽怎么办"), rows(moreProblems, R.id.titleTV));
		click(moreProblems, 2);
		// The similar-problem page shows the doctor's answer in answerTv.
		assertEquals("考虑感冒，多饮水休息，发热超过三天请就医。", text(next(more), R.id.answerTv));

		// the history outlives the screen, newest first; a tap searches again; clear empties it
		ChunyuSearchActivity again = openSearch();
		AbsListView history = (AbsListView) again.findViewById(R.id.listView);
		assertEquals(list("头痛", "布洛芬"), rows(history, R.id.firstTV));
		// Position 1 is the older term, and tapping it starts a new search with that term.
		click(history, 1);
		assertEquals("布洛芬", shadowOf(again).getNextStartedActivity().getStringExtra("SEARCH_VALUE"));
		again.findViewById(R.id.clearBtn).performClick();
		// After clear, both this list and the list on a newly opened search screen are INVISIBLE,
		// so the stored history was emptied, not just this view.
		assertEquals(View.INVISIBLE, history.getVisibility());
		assertEquals(View.INVISIBLE, openSearch().findViewById(R.id.listView).getVisibility());
	}

	@Test
	public void diseaseSearchShowsDrugsAndDetailSections() throws Exception {
		// The result screen is opened directly with a disease term, without going through search.
		Intent intent = IntentFactory.getChunyuSearchResultActivity().putExtra("SEARCH_VALUE", "感冒");
		ChunyuSearchResultActivity found = Robolectric.buildActivity(ChunyuSearchResultActivity.class, intent).setup().get();
		AbsListView drugs = (AbsListView) found.findViewById(R.id.treatInfoListView);
		// For a disease, treatInfoListView lists drugs, with secondTV naming each row's kind.
		assertEquals(list("布洛芬"), rows(drugs, R.id.firstTV));
		assertEquals(list("药品"), rows(drugs, R.id.secondTV));
		found.findViewById(R.id.infoMore).performClick();

		ChunyuDiseaseDetailInfoActivity detail = next(found);
		TestSupport.idleUntil(() -> text(detail, R.id.nameTV).equals("感冒"));
		// departmentTV puts a carriage return after each department, the last one included: two
		// departments give this text, and one gives a single name plus one return, as the eczema
		// check shows.
		assertEquals("内科\r儿科\r", text(detail, R.id.departmentTV));
		assertEquals("头痛、咳嗽、发热、流涕", text(detail, R.id.symptomsTV));
		// The starting visibility is read first so the check holds either way: a tap on
		// symptomsView turns VISIBLE into GONE and any other state into VISIBLE.
		int shown = detail.findViewById(R.id.symptomsTV).getVisibility();
		detail.findViewById(R.id.symptomsView).performClick();
		assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, detail.findViewById(R.id.symptomsTV).getVisibility());
	}

	private static ChunyuSearchActivity openSearch() {
		// A new search screen on each call, so the history checks show what outlives one instance.
		return Robolectric.buildActivity(ChunyuSearchActivity.class, IntentFactory.getChunyuSearchActivity()).setup().get();
	}

	@Test
	public void selfDiagnoseSymptomShowsDiseasesAndSimilarProblem() throws Exception {
		Activity symptoms = Robolectric.buildActivity(ChunyuSelfSymptomActivity.class, IntentFactory.getChunyuSelfSymptomActivity()).setup().get();
		AbsListView parts = (AbsListView) symptoms.findViewById(R.id.firstList);
		AbsListView names = (AbsListView) symptoms.findViewById(R.id.secondList);
		// With no sex chosen there are three body parts and the first part's symptoms show;
		// choosing women leaves 头部 and 腹部.
		assertEquals(list("头部", "胸部", "腹部"), rows(parts, R.id.itemName));
		assertEquals(list("头痛", "头晕"), rows(names, R.id.itemName));
		symptoms.findViewById(R.id.RBSexwomen).performClick();
		assertEquals(list("头部", "腹部"), rows(parts, R.id.itemName));
		// After the women filter, position 1 is 腹部, and its symptoms replace the head ones.
		click(parts, 1);
		assertEquals(list("腹痛", "痛经"), rows(names, R.id.itemName));
		((EditText) symptoms.findViewById(R.id.ageEdit)).setText("28");
		click(names, 0);

		ChunyuSelfSymptomsResultActivity result = next(symptoms);
		assertEquals("28", result.getIntent().getStringExtra("PERSON_AGE"));
		AbsListView possible = (AbsListView) result.findViewById(R.id.possibleInfoListView);
		assertEquals(list("急性胃肠炎", "原发性痛经"), rows(possible, R.id.firstTV));
		assertEquals(list("2100个相似病例", "900个相似病例"), rows(possible, R.id.secondTV));
		// The first disease row's progress bar must read 70.
		assertEquals(70, ((ProgressBar) possible.getChildAt(0).findViewById(R.id.progressBar)).getProgress());
		AbsListView problems = (AbsListView) result.findViewById(R.id.problemsInfoListView);
		assertEquals(list("吃完饭后腹痛腹泻"), rows(problems, R.id.titleTV));
		click(problems, 0);

		ChunyuSimilarProblemDetailActivity problem = next(result);
		assertEquals("可能是急性胃肠炎，注意补液和饮食卫生。", text(problem, R.id.answerTv));
		assertEquals("陈军", text(problem, R.id.doctorName));
		assertEquals("免费提问", text(problem, R.id.freeAskBtn));
		// The free-ask button leads to the quick-question form, checked by action.
		problem.findViewById(R.id.freeAskBtn).performClick();
		assertEquals(IntentFactory.getChunyuFastAskActivity().getAction(), shadowOf(problem).getNextStartedActivity().getAction());
	}

	@Test
	public void selfDiagnoseForMenLeavesOutWomensDiseases() throws Exception {
		Intent intent = IntentFactory.getChunyuSelfSymptomsResultActivity();
		// With PERSON_SEX "0" and PERSON_AGE "-1", the same 腹痛 search lists just 急性胃肠炎, not the
		// second disease the women's search found.
		intent.putExtra("SEARCH_VALUE", "腹痛").putExtra("PERSON_SEX", "0").putExtra("PERSON_AGE", "-1");
		Activity result = Robolectric.buildActivity(ChunyuSelfSymptomsResultActivity.class, intent).setup().get();
		assertEquals(list("急性胃肠炎"), rows((AbsListView) result.findViewById(R.id.possibleInfoListView), R.id.firstTV));
	}

	@Test
	public void diseaseLibraryOpensDiseaseDetail() throws Exception {
		Activity library = Robolectric.buildActivity(ChunyuDiseaseLibActivity.class, IntentFactory.getChunyuDiseaseLibActivity()).setup().get();
		AbsListView groups = (AbsListView) library.findViewById(R.id.firstList);
		AbsListView names = (AbsListView) library.findViewById(R.id.secondList);
		// The first tab opens with its first group's diseases already listed.
		assertEquals(list("儿童", "老人"), rows(groups, R.id.itemName));
		assertEquals(list("感冒", "肺炎"), rows(names, R.id.itemName));
		click(groups, 1);
		assertEquals(list("高血压", "偏头痛"), rows(names, R.id.itemName));
		click(names, 0);

		ChunyuSearchResultActivity found = next(library);
		TestSupport.idleUntil(() -> text(found, R.id.diseaseTv).equals("高血压"));
		assertEquals("高血压是以体循环动脉压增高为主要特征的疾病。", text(found, R.id.InfoDes));
		found.findViewById(R.id.infoMore).performClick();

		ChunyuDiseaseDetailInfoActivity detail = next(found);
		TestSupport.idleUntil(() -> text(detail, R.id.nameTV).equals("高血压"));
		assertEquals("低盐饮食，遵医嘱服降压药", text(detail, R.id.cureTV));

		// the second tab: 皮肤科 → 湿疹
		((ViewGroup) library.findViewById(R.id.tab_indicator)).getChildAt(1).performClick();
		// The tab click switches the pager, and the wait covers the page change before the second
		// page is read.
		ViewPager pages = (ViewPager) library.findViewById(R.id.tab_viewPager);
		TestSupport.idleUntil(() -> pages.getCurrentItem() == 1);
		// Pager children need not follow page order, so the test takes whichever child does not
		// hold the first tab's list.
		View tab = pages.getChildAt(pages.getChildAt(0).findViewById(R.id.firstList) == groups ? 1 : 0);
		AbsListView departs = (AbsListView) tab.findViewById(R.id.firstList);
		AbsListView skin = (AbsListView) tab.findViewById(R.id.secondList);
		assertEquals(list("内科", "皮肤科"), rows(departs, R.id.itemName));
		click(departs, 1);
		assertEquals(list("湿疹"), rows(skin, R.id.itemName));
		click(skin, 0);

		// The result launched from inside the pager page is still started by the library activity,
		// so next is taken from the library.
		ChunyuSearchResultActivity eczema = next(library);
		TestSupport.idleUntil(() -> text(eczema, R.id.diseaseTv).equals("湿疹"));
		assertEquals("湿疹是多种原因引起的皮肤炎症，皮疹多样，反复发作，瘙痒明显。", text(eczema, R.id.InfoDes));
		eczema.findViewById(R.id.infoMore).performClick();
		ChunyuDiseaseDetailInfoActivity eczemaDetail = next(eczema);
		TestSupport.idleUntil(() -> text(eczemaDetail, R.id.nameTV).equals("湿疹"));
		assertEquals("皮肤科\r", text(eczemaDetail, R.id.departmentTV));
		assertEquals("避免搔抓，外用保湿剂，遵医嘱外用药物", text(eczemaDetail, R.id.cureTV));
	}
}
