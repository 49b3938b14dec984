<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用户登录</title></head>
<body>
<h1>用户登录</h1>
<p class="msg">${msg}</p>
<form method="post" action="login.html">
    <p>用户名 <input name="username"></p>
    <p>密码 <input name="password" type="password"></p>
    <p><button type="submit">登录</button></p>
</form>
</body>
</html>
