/*
 * Describes a Retrofit service whose methods each POST to a PHP script resolved against the
 * Retrofit instance's base URL. Each returns a Call that must be executed or enqueued to fetch a
 * JSON array, which is parsed into RetrofitPojoClassDatabase objects.
 */
package com.daltano.ielts.Retrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitApiInterfaceDatabase {
    @POST("DaltanoAppsLinks.php")
    Call<List<RetrofitPojoClassDatabase>> getDaltanoImageLinks();

    @POST("AudioQuestionFetch.php")
    Call<List<RetrofitPojoClassDatabase>> getListeningQuestion(@Query("audio") int listeningquestion);

    @POST("paragraph_ielts.php")
    Call<List<RetrofitPojoClassDatabase>> getParagraphQuestionAndAnswer(@Query("test_no") int paragraphquestion);

    @POST("essay_ansqstn.php")
    Call<List<RetrofitPojoClassDatabase>> getEssayQuestionAns(@Query("test_no") int essayquestion);

    @POST("speaking_ansqstn.php")
    Call<List<RetrofitPojoClassDatabase>> getSpeakingQuestionAns(@Query("test_no") int speakingquestion);

    @POST("developerDetails.php")
    Call<List<RetrofitPojoClassDatabase>> getDaltanoDevelopersdetails();

    @POST("reading_passage.php")
    Call<List<RetrofitPojoClassDatabase>> getReadingPassage(@Query("test_no") int readingpassage);

    @POST("readingQuestionFetch.php")
    Call<List<RetrofitPojoClassDatabase>> getReadingQuestion(@Query("test_no") int readingpassage);
}
