/*
 * Declares Retrofit calls that read and update one user at a shared path, with userId filled into
 * it. The update sends a UserUpdate body and returns no data.
 */
package com.bradatra.api.service.user;

import com.bradatra.api.service.user.model.User;
import com.bradatra.api.service.user.model.UserUpdate;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserService {
    String PATH_USER = "user/v1/users/{userId}";

    @GET(PATH_USER)
    Observable<User> getUser(@Path("userId") String userId);

    @PUT(PATH_USER)
    Observable<Void> updateUser(@Path("userId") String userId, @Body UserUpdate userUpdate);
}
